/*
 * Fetches one subscription for an app through orders.getUserSubscription and parses the "response"
 * object as GameSubscription.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class OrdersGetUserSubscription(appId: Long, subscriptionId: Int) : WebApiRequest<GameSubscription>("orders.getUserSubscription") {
    init {
        param("app_id", appId)
        param("subscription_id", subscriptionId)
    }

    override fun parse(r: JSONObject): GameSubscription = GameSubscription.parse(r.getJSONObject("response"))
}
