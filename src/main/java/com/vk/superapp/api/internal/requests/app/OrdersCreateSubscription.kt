/*
 * Calls orders.createSubscription for an app's item and parses the "response" object as
 * CreateSubscriptionResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class OrdersCreateSubscription(appId: Long, itemId: String, orderId: Int?) : WebApiRequest<CreateSubscriptionResult>("orders.createSubscription") {
    init {
        param("app_id", appId)
        param("item", itemId)
        // order_id goes out only for a non-null orderId.
        orderId?.let { param("order_id", it) }
    }

    override fun parse(r: JSONObject): CreateSubscriptionResult = CreateSubscriptionResult.parse(r.getJSONObject("response"))
}
