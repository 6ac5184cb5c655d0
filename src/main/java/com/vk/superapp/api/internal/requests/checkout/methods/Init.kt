/*
 * Calls vkpay.init on the checkout host with no parameters of its own and wraps the "response"
 * object in InitResponse.
 */
package com.vk.superapp.api.internal.requests.checkout.methods

import com.vk.superapp.api.dto.checkout.response.InitResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

/** The user's pay methods and wallet state. */
internal class Init(apiConfig: VkPayCheckoutApiConfig) : VkCheckoutRequest<InitResponse>("vkpay.init", apiConfig) {
    override fun parse(r: JSONObject) = InitResponse(r.getJSONObject("response"))
}
