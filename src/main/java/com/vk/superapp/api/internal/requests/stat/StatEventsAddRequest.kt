/*
 * Sends an events string to stats.eventsAdd.
 */
package com.vk.superapp.api.internal.requests.stat

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class StatEventsAddRequest(events: String) : WebBoolApiRequest("stats.eventsAdd") {
    init {
        param("events", events)
    }
}
