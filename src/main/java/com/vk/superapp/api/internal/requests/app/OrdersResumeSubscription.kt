/*
 * Calls orders.resumeSubscription and parses the answer with the same CreateSubscriptionResult
 * parser that orders.createSubscription uses.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class OrdersResumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?) : WebApiRequest<CreateSubscriptionResult>("orders.resumeSubscription") {
    init {
        param("app_id", appId)
        param("subscription_id", subscriptionId)
        // A null orderId leaves order_id out of the request.
        orderId?.let { param("order_id", it) }
    }

    override fun parse(r: JSONObject): CreateSubscriptionResult = CreateSubscriptionResult.parse(r.getJSONObject("response"))
}
