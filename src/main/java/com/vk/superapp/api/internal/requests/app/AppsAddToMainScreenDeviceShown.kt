/*
 * Sends the app id and the event's value to apps.addToMainScreenDeviceShown, with no other
 * parameters.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsAddToMainScreenDeviceShown(appId: Long, event: AppLifecycleEvent) : WebBoolApiRequest("apps.addToMainScreenDeviceShown") {
    init {
        param("app_id", appId)
        param("event", event.value)
    }
}
