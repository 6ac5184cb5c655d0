/*
 * Calls apps.remove for a single app id.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsRemove(appId: Long) : WebBoolApiRequest("apps.remove") {
    init {
        param("app_id", appId)
    }
}
