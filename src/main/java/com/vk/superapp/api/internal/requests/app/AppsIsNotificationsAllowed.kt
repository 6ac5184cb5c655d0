/*
 * Asks apps.isNotificationsAllowed about one app and returns response.is_allowed.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsIsNotificationsAllowed(appId: Long) : WebApiRequest<Boolean>("apps.isNotificationsAllowed") {
    init {
        param("app_id", appId)
    }

    /**
     * org.json's getBoolean accepts only booleans or "true"/"false" strings; a numeric 0 or 1
     * throws JSONException.
     */
    override fun parse(r: JSONObject): Boolean = r.getJSONObject("response").getBoolean("is_allowed")
}
