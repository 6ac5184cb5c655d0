/*
 * Confirms an order through orders.confirmOrder by sending the app id, the order id, the confirm
 * hash and the field name of the chosen auto-buy status.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsConfirmOrder(
    appId: Long,
    orderId: Int,
    confirmHash: String,
    status: AutoBuyStatus
) : WebApiRequest<ConfirmResult>("orders.confirmOrder") {

    init {
        param("app_id", appId)
        param("order_id", orderId)
        param("confirm_hash", confirmHash)
        param("auto_buy_checked", status.fieldName)
    }

    override fun parse(r: JSONObject): ConfirmResult {
        // Only exactly 1 gives OK, so 0 or any other integer maps to FAILURE; a missing or
        // non-integer response throws JSONException instead.
        return if (r.getInt("response") == 1) {
            ConfirmResult.OK
        } else {
            ConfirmResult.FAILURE
        }
    }
}
