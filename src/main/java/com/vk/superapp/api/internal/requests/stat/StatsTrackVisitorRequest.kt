/*
 * Records a visit to the app with the given id.
 */
package com.vk.superapp.api.internal.requests.stat

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class StatsTrackVisitorRequest(appId: Long) : WebBoolApiRequest("stats.trackVisitor") {
    init {
        param("app_id", appId)
    }
}
