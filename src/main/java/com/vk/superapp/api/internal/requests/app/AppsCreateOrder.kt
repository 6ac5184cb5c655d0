/*
 * Calls apps.createOrder for an app's item and parses the "response" object as WebOrderInfo.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsCreateOrder(appId: Long, itemId: String, orderId: Int?) : WebApiRequest<WebOrderInfo>("apps.createOrder") {
    init {
        param("app_id", appId)
        param("item", itemId)
        // Sent only for a non-null orderId; a null one leaves the parameter out.
        orderId?.let { param("order_id", it) }
    }

    override fun parse(r: JSONObject): WebOrderInfo = WebOrderInfo.parse(r.getJSONObject("response"))
}
