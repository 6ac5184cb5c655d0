/*
 * Asks the checkout host, via vkpay.getTestMerchantSignature, to sign a payment request and
 * returns response.merchant_signature as a string.
 */
package com.vk.superapp.api.internal.requests.checkout.devtools

import com.vk.superapp.api.dto.checkout.request.PayOperationRequest
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

/** Has the test merchant sign a payment; answers the signature. */
internal class GetMerchantSignature(payRequest: PayOperationRequest, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<String>("vkpay.getTestMerchantSignature", apiConfig) {
    init {
        // The whole payment request is serialized with toJson() into one "request" parameter.
        param("request", payRequest.toJson().toString())
    }

    override fun parse(r: JSONObject): String = r.getJSONObject("response").getString("merchant_signature")
}
