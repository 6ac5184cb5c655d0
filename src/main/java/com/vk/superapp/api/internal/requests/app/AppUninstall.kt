/*
 * Calls apps.uninstall for appId; the result is true only when the response is 1.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppUninstall(appId: Long) : WebBoolApiRequest("apps.uninstall") {
    init {
        param("app_id", appId)
    }
}
