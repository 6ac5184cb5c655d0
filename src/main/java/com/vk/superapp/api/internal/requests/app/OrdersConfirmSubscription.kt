/*
 * Sends orders.confirmSubscription with the app, the order id and the confirmation hash, and
 * parses the "response" object as SubscriptionConfirmResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class OrdersConfirmSubscription(appId: Long, orderId: Int, confirmHash: String) : WebApiRequest<SubscriptionConfirmResult>("orders.confirmSubscription") {
    init {
        param("app_id", appId)
        param("order_id", orderId)
        param("confirm_hash", confirmHash)
    }

    override fun parse(r: JSONObject): SubscriptionConfirmResult = SubscriptionConfirmResult.parse(r.getJSONObject("response"))
}
