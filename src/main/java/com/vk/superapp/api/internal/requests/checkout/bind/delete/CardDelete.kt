/*
 * Deletes a bound card by id through vkpay.deleteCard on the checkout host and wraps the
 * "response" object in CardDeleteResponse.
 */
package com.vk.superapp.api.internal.requests.checkout.bind.delete

import com.vk.superapp.api.dto.checkout.response.CardDeleteResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

internal class CardDelete(cardId: String, apiConfig: VkPayCheckoutApiConfig) : VkCheckoutRequest<CardDeleteResponse>("vkpay.deleteCard", apiConfig) {
    init {
        param("card_id", cardId)
    }

    /**
     * A missing "response" object makes getJSONObject throw JSONException before any wrapping.
     */
    override fun parse(r: JSONObject) = CardDeleteResponse(r.getJSONObject("response"))
}
