/*
 * Calls apps.clearRecents for the given platform string, with no other parameters.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsClearRecents(platform: String?) : WebBoolApiRequest("apps.clearRecents") {
    init {
        param("platform", platform)
    }
}
