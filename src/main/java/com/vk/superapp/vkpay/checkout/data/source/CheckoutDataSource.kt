/*
 * Declares the checkout backend operations, each returned as an RxJava Single that emits one
 * domain result or an error. Six pay methods differ only in how the payment is authorized: a bound
 * card id, a wallet auth method, the wallet with a bound or new card, raw new-card data, or a
 * Google Pay token. All six yield a PayOperation. The remaining calls cover initial loading, card
 * removal, bonus mode, PIN and wallet management, and amount calculation.
 */
package com.vk.superapp.vkpay.checkout.data.source

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkFullCardData
import com.vk.superapp.api.dto.checkout.model.VkPayWalletAuthMethod
import com.vk.superapp.api.dto.checkout.model.VkPayWithBoundCard
import com.vk.superapp.api.dto.checkout.model.VkPayWithNewCard
import com.vk.superapp.vkpay.checkout.domain.CalculateAmounts
import com.vk.superapp.vkpay.checkout.domain.Init
import com.vk.superapp.vkpay.checkout.domain.PayOperation
import com.vk.superapp.vkpay.checkout.domain.PinForgot
import com.vk.superapp.vkpay.checkout.domain.Statused
import com.vk.superapp.vkpay.checkout.domain.TokenCreate
import com.vk.superapp.vkpay.checkout.domain.TransactionStatus

import io.reactivex.rxjava3.core.Single

internal interface CheckoutDataSource {

    fun init(): Single<Init>

    fun createToken(pin: String): Single<TokenCreate>

    fun payByCard(bindId: String): Single<PayOperation>

    fun payByWallet(authMethod: VkPayWalletAuthMethod): Single<PayOperation>

    fun payByWalletWithCard(vkPayWithCardData: VkPayWithBoundCard): Single<PayOperation>

    fun payByWalletWithNewCard(vkPayWithNewCardData: VkPayWithNewCard): Single<PayOperation>

    fun payByNewCard(cardData: VkFullCardData, needToSaveCard: Boolean): Single<PayOperation>

    fun payByGooglePay(token: String): Single<PayOperation>

    fun deleteBindCard(cardId: String): Single<Statused>

    fun setBonusMode(spend: Boolean): Single<Statused>

    /**
     * Takes both the pay method and the transaction id, so the same id is looked up in the context
     * of the method that produced it.
     */
    fun transactionStatus(
        method: VkCheckoutPayMethod,
        transactionId: String
    ): Single<TransactionStatus>

    /**
     * The pinForgotId parameter ties this check and setPin to a single forgot-PIN flow.
     */
    fun checkPinCode(code: String, pinForgotId: String): Single<Statused>

    fun forgotPin(): Single<PinForgot>

    fun setPin(code: String, pin: String, pinForgotId: String): Single<Statused>

    fun createWallet(pin: String): Single<Statused>

    fun calculateAmounts(amount: Int, method: VkCheckoutPayMethod): Single<CalculateAmounts>
}
