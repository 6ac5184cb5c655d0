/*
 * Calls orders.cancelUserSubscription and reduces the integer answer to a two-value CancelResult.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class OrdersCancelUserSubscription(appId: Int, subscriptionId: Int) :
    WebApiRequest<OrdersCancelUserSubscription.CancelResult>("orders.cancelUserSubscription") {

    enum class CancelResult { SUCCESS, FAILURE }

    init {
        param("app_id", appId)
        param("subscription_id", subscriptionId)
    }

    /**
     * Only a response of exactly 1 counts as SUCCESS; 0 or any other number gives FAILURE, and a
     * non-numeric response throws JSONException.
     */
    override fun parse(r: JSONObject) = if (r.getInt("response") == 1) CancelResult.SUCCESS else CancelResult.FAILURE
}
