/*
 * Sets the named device permission for an app.
 */
package com.vk.superapp.api.internal.requests.permission

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsSetDevicePermissionsRequest(appId: Long, name: String) : WebBoolApiRequest("apps.setDevicePermissions") {
    init {
        param("app_id", appId)
        param("permission", name)
    }
}
