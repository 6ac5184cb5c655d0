/*
 * Calls apps.addToMenu for the single app id it takes.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsAddToMenu(appId: Long) : WebBoolApiRequest("apps.addToMenu") {
    init {
        param("app_id", appId)
    }
}
