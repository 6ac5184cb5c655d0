/*
 * Fetches the device permissions an app holds and parses the reply's "response" object into
 * AppPermissions.
 */
package com.vk.superapp.api.internal.requests.permission

import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetDevicePermissionsRequest(appId: Long) : WebApiRequest<AppPermissions>("apps.getDevicePermissions") {
    init {
        param("app_id", appId)
    }

    override fun parse(r: JSONObject): AppPermissions = AppPermissions.parse(r.getJSONObject("response"))
}
