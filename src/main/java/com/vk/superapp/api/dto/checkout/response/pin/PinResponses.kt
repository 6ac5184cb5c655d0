/*
 * Each PIN checkout answer (code check, forgotten PIN, PIN set) is built only from the status
 * VkCheckoutResponseStatus.parse reads from the JSON.
 */
package com.vk.superapp.api.dto.checkout.response.pin

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import org.json.JSONObject

class PinCheckCodeResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class PinForgotResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))

class PinSetResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))
