/*
 * Sends an events string; the result is typed Any and is parsed by the base class.
 */
package com.vk.superapp.api.internal.requests.stat

import com.vk.superapp.api.internal.WebApiRequest

internal class StatsTrackEventsRequest(events: String) : WebApiRequest<Any>("stats.trackEvents") {
    init {
        param("events", events)
    }
}
