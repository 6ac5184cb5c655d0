/*
 * Checkout answers each read their status from the JSON through VkCheckoutResponseStatus.parse
 * when they are constructed. The subclasses here add no other fields.
 */
package com.vk.superapp.api.dto.checkout.response

import org.json.JSONObject
import java.util.Locale

/** Every checkout answer carries a status. */
abstract class VkCheckoutResponse(val status: VkCheckoutResponseStatus) {
    enum class VkCheckoutResponseStatus {
        OK, ERROR;

        companion object {
            /**
             * Upper-cases the "status" string, so "ok" maps to OK. A missing status throws
             * JSONException, and any value other than ok or error makes valueOf throw
             * IllegalArgumentException.
             */
            fun parse(json: JSONObject) = valueOf(json.getString("status").uppercase(Locale.ROOT))
        }
    }
}

class InitResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class CardDeleteResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class SetBonusModeResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class CalculateAmountsResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class VkCheckoutCreateWalletResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class TransactionStatusResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    enum class VkCheckoutTransactionStatus { PROCESSING, DONE, FAILED, ENROLLED_3DS }
}
