/*
 * The answer to a payment; only the status is parsed from JSON.
 */
package com.vk.superapp.api.dto.checkout.response.pay

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse
import org.json.JSONObject

/** A started payment and which method paid. */
class PayOperationResponse(json: JSONObject) : VkCheckoutResponse(VkCheckoutResponseStatus.parse(json)) {
    /**
     * Not read from the JSON; it stays null until a caller sets it.
     */
    var method: VkCheckoutPayMethod? = null
}
