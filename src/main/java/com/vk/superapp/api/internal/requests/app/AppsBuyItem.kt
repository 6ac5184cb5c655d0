/*
 * Calls apps.buyItem with the app, item type, item and order id, and parses the answer's
 * "response" object as a WebOrder.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebOrder
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsBuyItem(appId: Long, type: String?, item: String?, orderId: Int) : WebApiRequest<WebOrder>("apps.buyItem") {
    init {
        param("app_id", appId)
        param("type", type)
        param("item", item)
        param("order_id", orderId)
    }

    /**
     * A missing "response" object makes getJSONObject throw JSONException rather than return null.
     */
    override fun parse(r: JSONObject): WebOrder = WebOrder.parse(r.getJSONObject("response"))
}
