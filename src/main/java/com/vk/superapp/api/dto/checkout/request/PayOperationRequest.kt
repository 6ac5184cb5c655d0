/*
 * Holds one payment request and turns it into the JSON object sent for it. Required fields are
 * always written. Optional ones go through putOpt, which leaves a key out when its value is null,
 * so a request carries only the fields its method filled in.
 */
package com.vk.superapp.api.dto.checkout.request

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions
import com.vk.superapp.api.dto.checkout.model.VkFullCardData
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo
import com.vk.superapp.api.dto.checkout.model.VkPayWalletAuthMethod
import com.vk.superapp.api.dto.checkout.model.VkPaymentToken
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo
import org.json.JSONObject

/**
 * One payment, whatever the method; fields a method doesn't use stay null. [merchantSignature] is
 * filled in for a test merchant before the payment is sent.
 */
class PayOperationRequest(
    val paymentMethod: VkCheckoutPayMethod,
    val bindCardId: String?,
    val saveCard: Boolean,
    val cardInfo: VkFullCardData?,
    val currency: String,
    val merchantConfiguration: VkMerchantInfo,
    val transactionInfo: VkTransactionInfo,
    val authMethod: VkPayWalletAuthMethod?,
    val chargeAmount: Int?,
    val deviceId: String,
    val paymentToken: VkPaymentToken?,
    val vkPayExtraPaymentOptions: VkExtraPaymentOptions?
) {
    /**
     * Mutable so it can be set after construction. toJson reads it at call time, so it must be set
     * before toJson is called, or the key is left out.
     */
    var merchantSignature: String? = null

    /**
     * The method name goes out lower-cased, for example NEW_CARD as "new_card". Nested objects
     * come from each model's own toJson.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("payment_method", paymentMethod.name.lowercase())
        .putOpt("bind_id", bindCardId)
        .put("save_card", saveCard)
        .putOpt("card", cardInfo?.toJson())
        .put("currency", currency)
        .put("merchant", merchantConfiguration.toJson())
        .put("transaction", transactionInfo.toJson())
        .putOpt("auth_method", authMethod?.toJson())
        .putOpt("charge_amount", chargeAmount)
        .put("device_id", deviceId)
        .putOpt("payment_token", paymentToken?.toJson())
        .putOpt("extra", vkPayExtraPaymentOptions?.toJson())
        .putOpt("merchant_signature", merchantSignature)
}
