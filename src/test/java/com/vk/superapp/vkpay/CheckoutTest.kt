/*
 * Runs the checkout against the data source that VkPayCheckout.init sets up from its Config, then
 * checks the 3-D Secure step and the change-method row. The data source's calls return single
 * results read with blockingGet, so each step finishes before the next: list the methods, pay by
 * card, then read the status. Enrolled3DSResolver turns an enrolled status plus the payment data
 * into the form the bank page needs and hands it to a callback.
 */
package com.vk.superapp.vkpay

import androidx.appcompat.view.ContextThemeWrapper
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus
import com.vk.superapp.vkpay.checkout.R
import com.vk.superapp.vkpay.checkout.VkPayCheckout
import com.vk.superapp.vkpay.checkout.data.cards.CreditCard
import com.vk.superapp.vkpay.checkout.data.model.Card
import com.vk.superapp.vkpay.checkout.data.model.NoVkPay
import com.vk.superapp.vkpay.checkout.data.model.VkPay
import com.vk.superapp.vkpay.checkout.domain.TransactionStatus
import com.vk.superapp.vkpay.checkout.feature.confirmation.adapter.ChangePayMethodItem
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.items.PayMethodItem
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PaymentData3DS
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PostData3DS
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PostParams3DS
import com.vk.superapp.vkpay.checkout.util.Enrolled3DSResolver
import com.vk.superapp.api.dto.checkout.model.VkData3DS
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse.VkCheckoutResponseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The checkout on its own data source, the 3-D Secure step and the change-method row. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @Test
    fun checkoutListsThePayMethodsAndPaysThroughTheBankCheck() {
        // With notCreatedVkPay the list starts with NoVkPay, and the card follows at index 1.
        val checkout = VkPayCheckout.init(VkPayCheckout.Config(notCreatedVkPay = true))
        val methods = checkout.dataSource.init().blockingGet().methods
        assertEquals(NoVkPay, methods.first())
        assertEquals(Card("0", "2451", "05/12", CreditCard.VISA), methods[1])
        // With the default Config the first method is a VkPay entry instead.
        assertEquals(VkPay(1234, 300, true, 300), VkPayCheckout.init(VkPayCheckout.Config()).dataSource.init().blockingGet().methods.first())

        // The change-method row wrapping the card item reports separator type 2 at position 0. Its
        // tint attribute must resolve to the given color under the theme.
        val row = ChangePayMethodItem(PayMethodItem(methods[1] as Card))
        assertEquals(2, row.getSeparatorType(0))
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.VkSuperappTheme)
        assertEquals(0xFF818C99.toInt(), VkThemeHelperBase.resolveColor(themed, row.tintAttr))

        // Pays with the card's id, then asks for the status of that payment's method and
        // transaction id.
        val paid = checkout.dataSource.payByCard("0").blockingGet()
        val status = checkout.dataSource.transactionStatus(paid.method, paid.transactionId).blockingGet()
        assertEquals(VkCheckoutTransactionStatus.DONE, status.transactionStatus)

        var resolved: PaymentData3DS? = null
        // An ENROLLED_3DS status carrying a bank URL and 3-D Secure data yields payment data with
        // the same transaction id. The URL goes into PostData3DS, and the three data fields are
        // copied into PostParams3DS.
        val enrolled = TransactionStatus(VkCheckoutResponseStatus.OK, VkCheckoutTransactionStatus.ENROLLED_3DS,
            "https://bank.example/acs", VkData3DS("md-1", "pareq-1", "https://pay.example/term"))
        Enrolled3DSResolver.handleEnrolled3DS(enrolled, PaymentData3DS("tx-1")) { resolved = it }
        assertEquals(PaymentData3DS("tx-1", PostData3DS("https://bank.example/acs", PostParams3DS("md-1", "pareq-1", "https://pay.example/term"))), resolved)
    }

    @Test
    fun theBankCheckNeedsItsDataAndThePayment() {
        var resolved: PaymentData3DS? = null
        // A status without 3-D Secure data, and null payment data, each make the resolver throw
        // IllegalArgumentException before calling back, so resolved stays null.
        val noData = TransactionStatus(VkCheckoutResponseStatus.OK, VkCheckoutTransactionStatus.ENROLLED_3DS, "https://bank.example/acs", null)
        assertThrows(IllegalArgumentException::class.java) { Enrolled3DSResolver.handleEnrolled3DS(noData, PaymentData3DS("tx-1")) { resolved = it } }
        val status = VkPayCheckout.init(VkPayCheckout.Config()).dataSource.transactionStatus(
            com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod.TOKEN, "tx-2").blockingGet()
        assertThrows(IllegalArgumentException::class.java) { Enrolled3DSResolver.handleEnrolled3DS(status, null) { resolved = it } }
        assertNull(resolved)
    }
}
