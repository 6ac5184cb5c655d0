/*
 * Holds two checkout-host requests. One prices a payment by amount, method, transaction and
 * merchant. The other switches bonus spending with a Boolean. Each wraps the "response" object in
 * its own response type.
 */
package com.vk.superapp.api.internal.requests.checkout.bonus

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import com.vk.superapp.api.dto.checkout.response.CalculateAmountsResponse
import com.vk.superapp.api.dto.checkout.response.SetBonusModeResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

/** What a payment of [amount] by [method] costs in money and in bonuses. */
internal class CalculateAmounts(
    amount: Int,
    method: VkCheckoutPayMethod,
    transactionInfo: VkTransactionInfo,
    merchantConfiguration: VkMerchantInfo,
    apiConfig: VkPayCheckoutApiConfig
) : VkCheckoutRequest<CalculateAmountsResponse>("vkpay.calculateAmounts", apiConfig) {
    init {
        param("amount", amount)
        // The enum name is lowercased, so a constant named CARD would be sent as "card".
        param("payment_method", method.name.lowercase())
        // The transaction and the merchant each go out as JSON text from their toJson(), packed
        // into a single parameter apiece.
        param("transaction", transactionInfo.toJson().toString())
        param("merchant", merchantConfiguration.toJson().toString())
    }

    /**
     * CalculateAmountsResponse receives only the inner response object, not the whole answer.
     */
    override fun parse(r: JSONObject) = CalculateAmountsResponse(r.getJSONObject("response"))
}

/** Whether payments spend the user's bonuses. */
internal class SetBonusMode(spend: Boolean, apiConfig: VkPayCheckoutApiConfig) : VkCheckoutRequest<SetBonusModeResponse>("vkpay.setBonusMode", apiConfig) {
    init {
        param("spend", spend)
    }

    override fun parse(r: JSONObject) = SetBonusModeResponse(r.getJSONObject("response"))
}
