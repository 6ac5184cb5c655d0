/*
 * Models for checkout payments. Those with toJson write their fields under snake_case keys, and
 * PayOperationRequest.toJson nests them into one request object.
 */
package com.vk.superapp.api.dto.checkout.model

import org.json.JSONObject

/**
 * PayOperationRequest sends the lower-cased name, for example WALLET_BIND_ID as "wallet_bind_id".
 */
enum class VkCheckoutPayMethod { BIND_ID, NEW_CARD, WALLET, WALLET_BIND_ID, WALLET_NEW_CARD, TOKEN }

/** What the bank's 3-D Secure page needs. */
data class VkData3DS(val md: String, val paReq: String, val termUrl: String)

data class VkFullCardData(val number: String, val expDate: String, val cvc: String) {
    fun toJson(): JSONObject = JSONObject().put("number", number).put("exp_date", expDate).put("cvc", cvc)
}

data class VkMerchantInfo(val merchantId: Int, val merchantSignature: String, val merchantData: String) {
    fun toJson(): JSONObject = JSONObject().put("merchant_id", merchantId).put("merchant_signature", merchantSignature).put("merchant_data", merchantData)
}

/** How a wallet payment is confirmed: by PIN or by a biometric token. */
data class VkPayWalletAuthMethod(val type: String, val value: String) {
    fun toJson(): JSONObject = JSONObject().put("type", type).put("value", value)
}

/**
 * chargeAmount may be null here, while the new-card variant requires it.
 */
data class VkPayWithBoundCard(val bindId: String, val authMethod: VkPayWalletAuthMethod, val chargeAmount: Int?)

data class VkPayWithNewCard(val cardData: VkFullCardData, val authMethod: VkPayWalletAuthMethod, val chargeAmount: Int)

data class VkPaymentToken(val token: String, val tokenType: TokenType) {
    enum class TokenType { GOOGLE_PAY }

    /**
     * The type goes out lower-cased, so GOOGLE_PAY is sent as "google_pay".
     */
    fun toJson(): JSONObject = JSONObject().put("token", token).put("type", tokenType.name.lowercase())
}

data class VkTransactionInfo(val amount: Int, val currency: String, val orderId: String) {
    fun toJson(): JSONObject = JSONObject().put("amount", amount).put("currency", currency).put("order_id", orderId)
}

/** Extra fields of a payment that the merchant passes through (e.g. bonus spending). */
data class VkExtraPaymentOptions(val options: Map<String, String>) {
    /**
     * Each option becomes a string field of the JSON object, under the same key as in the map.
     */
    fun toJson(): JSONObject = JSONObject(options)
}
