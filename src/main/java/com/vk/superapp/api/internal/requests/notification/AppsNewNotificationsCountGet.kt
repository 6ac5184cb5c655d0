/*
 * Fetches the number of new notifications; if "response" is not a number, getInt throws
 * JSONException.
 */
package com.vk.superapp.api.internal.requests.notification

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsNewNotificationsCountGet() : WebApiRequest<Int>("apps.getNewNotificationsCount") {
    override fun parse(r: JSONObject): Int = r.getInt("response")
}
