/*
 * Holds three PIN requests on the checkout host. PinForgot sends vkpay.forgotPin with no
 * parameters. PinCheckCode and PinSet both send a code under the same pin_forgot_id key, and
 * PinSet also adds the new pin. Each wraps the "response" object in its own response type.
 */
package com.vk.superapp.api.internal.requests.checkout.pin

import com.vk.superapp.api.dto.checkout.response.pin.PinCheckCodeResponse
import com.vk.superapp.api.dto.checkout.response.pin.PinForgotResponse
import com.vk.superapp.api.dto.checkout.response.pin.PinSetResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

internal class PinCheckCode(code: String, pinForgotId: String, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<PinCheckCodeResponse>("vkpay.checkPinCode", apiConfig) {
    init {
        param("code", code)
        param("pin_forgot_id", pinForgotId)
    }

    /**
     * Each parser here hands over only the inner response object; a missing one makes
     * getJSONObject throw JSONException.
     */
    override fun parse(r: JSONObject) = PinCheckCodeResponse(r.getJSONObject("response"))
}

internal class PinForgot(apiConfig: VkPayCheckoutApiConfig) : VkCheckoutRequest<PinForgotResponse>("vkpay.forgotPin", apiConfig) {
    override fun parse(r: JSONObject) = PinForgotResponse(r.getJSONObject("response"))
}

internal class PinSet(code: String, pin: String, pinForgotId: String, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<PinSetResponse>("vkpay.setPin", apiConfig) {
    init {
        param("code", code)
        param("pin", pin)
        param("pin_forgot_id", pinForgotId)
    }

    override fun parse(r: JSONObject) = PinSetResponse(r.getJSONObject("response"))
}
