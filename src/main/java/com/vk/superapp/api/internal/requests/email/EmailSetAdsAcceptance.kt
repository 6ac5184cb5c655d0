/*
 * Records whether the user accepts ads.
 */
package com.vk.superapp.api.internal.requests.email

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class EmailSetAdsAcceptance(accepted: Boolean) : WebApiRequest<Unit>("email.setAdsAcceptance") {
    init {
        param("accepted", accepted)
    }

    /**
     * r.get throws JSONException if "response" is absent; its value is otherwise ignored.
     */
    override fun parse(r: JSONObject): Unit = Unit.also { r.get("response") }
}
