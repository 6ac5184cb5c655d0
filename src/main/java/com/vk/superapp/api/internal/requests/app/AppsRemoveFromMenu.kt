/*
 * Calls apps.removeFromMenu for a single app id, with nothing else.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsRemoveFromMenu(appId: Long) : WebBoolApiRequest("apps.removeFromMenu") {
    init {
        param("app_id", appId)
    }
}
