/*
 * Calls apps.confirmPolicy for one app id, with no other parameters.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsConfirmPolicy(appId: Long) : WebBoolApiRequest("apps.confirmPolicy") {
    init {
        param("app_id", appId)
    }
}
