/*
 * The answer to creating a biometric token; only its status is read.
 */
package com.vk.superapp.api.dto.checkout.response.biometric

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import org.json.JSONObject

class TokenCreateResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json))
