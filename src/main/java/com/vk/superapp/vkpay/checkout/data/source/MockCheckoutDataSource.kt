/*
 * Implements the checkout contract with no backend. Every method wraps a fixed response in
 * Single.just, so each response is emitted as soon as it is subscribed to. Arguments are ignored,
 * and every response carries status OK. The pay methods differ only in the VkCheckoutPayMethod
 * stored in their result. Only init reads outside state: the mock flag in the configuration of the
 * current VkPayCheckout instance.
 */
package com.vk.superapp.vkpay.checkout.data.source

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkData3DS
import com.vk.superapp.api.dto.checkout.model.VkFullCardData
import com.vk.superapp.api.dto.checkout.model.VkPayWalletAuthMethod
import com.vk.superapp.api.dto.checkout.model.VkPayWithBoundCard
import com.vk.superapp.api.dto.checkout.model.VkPayWithNewCard
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse.VkCheckoutResponseStatus
import com.vk.superapp.vkpay.checkout.VkPayCheckout
import com.vk.superapp.vkpay.checkout.data.cards.CreditCard
import com.vk.superapp.vkpay.checkout.data.model.Card
import com.vk.superapp.vkpay.checkout.data.model.NoVkPay
import com.vk.superapp.vkpay.checkout.data.model.VkPay
import com.vk.superapp.vkpay.checkout.domain.CalculateAmounts
import com.vk.superapp.vkpay.checkout.domain.Init
import com.vk.superapp.vkpay.checkout.domain.PayOperation
import com.vk.superapp.vkpay.checkout.domain.PinForgot
import com.vk.superapp.vkpay.checkout.domain.Statused
import com.vk.superapp.vkpay.checkout.domain.TokenCreate
import com.vk.superapp.vkpay.checkout.domain.TransactionStatus

import io.reactivex.rxjava3.core.Single

internal class MockCheckoutDataSource : CheckoutDataSource {

    /**
     * Single.just evaluates its argument eagerly, so requireInstance and the config flag are read
     * when init() is called, not when the Single is subscribed. The returned list always holds one
     * wallet entry first, followed by the same four cards.
     */
    override fun init(): Single<Init> = Single.just(
        Init(
            VkCheckoutResponseStatus.OK, listOf(
                if (VkPayCheckout.requireInstance().config.mockNotCreatedVkPay()) {
                    // When the config asks for a wallet that has not been created, the first entry
                    // is NoVkPay instead of a VkPay.
                    NoVkPay
                } else {
                    VkPay(1234, 300, true, 300)
                },
                Card("0", "2451", "05/12", CreditCard.VISA),
                Card("1", "9999", "05/12", CreditCard.DISCOVER),
                Card("2", "7777", "01/01", CreditCard.MASTERCARD),
                Card("3", "7777", "01/01", CreditCard.MIR)
            ), ""
        )
    )

    override fun createToken(pin: String): Single<TokenCreate> =
        Single.just(TokenCreate(VkCheckoutResponseStatus.OK, "", ""))

    /**
     * Shared by every method that returns Statused, so deleting a card, setting the bonus mode,
     * the PIN calls and wallet creation all report OK.
     */
    private fun createStatusedOk(): Single<Statused> =
        Single.just(Statused(VkCheckoutResponseStatus.OK))

    /**
     * Builds a new PayOperation with transaction status PROCESSING that echoes the method it is
     * given. For example, payByCard passes BIND_ID, so its result reports BIND_ID rather than a
     * generic method.
     */
    private fun createPayOperation(method: VkCheckoutPayMethod): PayOperation =
        PayOperation(
            VkCheckoutResponseStatus.OK,
            VkCheckoutTransactionStatus.PROCESSING,
            "",
            method,
            0
        )

    override fun payByCard(bindId: String): Single<PayOperation> =
        Single.just(createPayOperation(VkCheckoutPayMethod.BIND_ID))

    override fun payByWallet(authMethod: VkPayWalletAuthMethod): Single<PayOperation> =
        Single.just(createPayOperation(VkCheckoutPayMethod.WALLET))

    override fun payByWalletWithCard(vkPayWithCardData: VkPayWithBoundCard): Single<PayOperation> =
        Single.just(createPayOperation(VkCheckoutPayMethod.WALLET_BIND_ID))

    override fun payByWalletWithNewCard(vkPayWithNewCardData: VkPayWithNewCard): Single<PayOperation> =
        Single.just(createPayOperation(VkCheckoutPayMethod.WALLET_NEW_CARD))

    override fun payByNewCard(
        cardData: VkFullCardData,
        needToSaveCard: Boolean
    ): Single<PayOperation> = Single.just(
        createPayOperation(VkCheckoutPayMethod.NEW_CARD),
    )

    override fun payByGooglePay(token: String): Single<PayOperation> =
        Single.just(createPayOperation(VkCheckoutPayMethod.TOKEN))

    override fun deleteBindCard(cardId: String): Single<Statused> = createStatusedOk()

    override fun setBonusMode(spend: Boolean): Single<Statused> = createStatusedOk()

    /**
     * Reports DONE for any method and id. A status lookup made after any mock pay call, whose
     * result is PROCESSING, therefore sees the operation as finished.
     */
    override fun transactionStatus(
        method: VkCheckoutPayMethod,
        transactionId: String
    ): Single<TransactionStatus> = Single.just(
        TransactionStatus(
            VkCheckoutResponseStatus.OK,
            VkCheckoutTransactionStatus.DONE,
            "",
            VkData3DS("", "", "")
        )
    )

    override fun checkPinCode(code: String, pinForgotId: String): Single<Statused> = createStatusedOk()

    override fun forgotPin(): Single<PinForgot> = Single.just(
        PinForgot(VkCheckoutResponseStatus.OK, "")
    )

    override fun setPin(code: String, pin: String, pinForgotId: String): Single<Statused> =
        createStatusedOk()

    override fun createWallet(pin: String): Single<Statused> = createStatusedOk()

    /**
     * Both numeric fields of the result are 0, whatever amount and method are passed.
     */
    override fun calculateAmounts(amount: Int, method: VkCheckoutPayMethod): Single<CalculateAmounts> = Single.just(
        CalculateAmounts(
            VkCheckoutResponseStatus.OK,
            0,
            0,
        )
    )
}
