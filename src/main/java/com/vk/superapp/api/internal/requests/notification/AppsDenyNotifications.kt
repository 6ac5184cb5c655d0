/*
 * Turns off notifications from the app with the given id.
 */
package com.vk.superapp.api.internal.requests.notification

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsDenyNotifications(appId: Long) : WebBoolApiRequest("apps.denyNotifications") {
    init {
        param("app_id", appId)
    }
}
