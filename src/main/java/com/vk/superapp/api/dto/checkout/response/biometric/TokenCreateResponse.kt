package com.vk.superapp.api.dto.checkout.response.biometric

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import org.json.JSONObject

/** A token that confirms payments instead of the PIN. */
class TokenCreateResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    val token: String = json.getString("token")
}
