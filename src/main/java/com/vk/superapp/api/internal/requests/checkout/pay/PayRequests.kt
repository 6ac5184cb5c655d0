/*
 * Holds three checkout-host requests. vkpay.pay sends a whole operation as JSON.
 * vkpay.transactionStatus queries one operation by method, id and merchant. vkpay.createToken
 * sends a PIN with a device id. Each wraps its "response" object in a matching response type.
 */
package com.vk.superapp.api.internal.requests.checkout.pay

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.request.PayOperationRequest
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse
import com.vk.superapp.api.dto.checkout.response.biometric.TokenCreateResponse
import com.vk.superapp.api.dto.checkout.response.pay.PayOperationResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

internal class PayOperation(request: PayOperationRequest, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<PayOperationResponse>("vkpay.pay", apiConfig) {
    init {
        // The operation goes out as one JSON string from toJson(), not as separate parameters.
        param("request", request.toJson().toString())
    }

    override fun parse(r: JSONObject) = PayOperationResponse(r.getJSONObject("response"))
}

internal class TransactionStatus(method: VkCheckoutPayMethod, operationId: String, merchantId: Int, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<TransactionStatusResponse>("vkpay.transactionStatus", apiConfig) {
    init {
        // Uses the same lowercase enum naming as vkpay.calculateAmounts, so a constant named CARD
        // would become "card".
        param("payment_method", method.name.lowercase())
        param("operation_id", operationId)
        param("merchant_id", merchantId)
    }

    /**
     * A missing "response" object throws JSONException here, as in the other two parsers.
     */
    override fun parse(r: JSONObject) = TransactionStatusResponse(r.getJSONObject("response"))
}

/** A token for this device that confirms payments instead of [pin]. */
internal class TokenCreate(pin: String, deviceId: String, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<TokenCreateResponse>("vkpay.createToken", apiConfig) {
    init {
        param("pin", pin)
        param("device_id", deviceId)
    }

    override fun parse(r: JSONObject) = TokenCreateResponse(r.getJSONObject("response"))
}
