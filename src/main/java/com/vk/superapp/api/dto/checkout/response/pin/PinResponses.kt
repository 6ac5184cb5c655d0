package com.vk.superapp.api.dto.checkout.response.pin

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import org.json.JSONObject

class PinCheckCodeResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

/** A PIN reset started: the id that the code check and the new PIN refer to. */
class PinForgotResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    val pinForgotId: String = json.getString("pin_forgot_id")
}

class PinSetResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))
