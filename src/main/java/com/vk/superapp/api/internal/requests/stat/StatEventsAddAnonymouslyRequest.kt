package com.vk.superapp.api.internal.requests.stat

import com.vk.superapp.api.internal.WebBoolApiRequest

/** Statistics events sent without a user, under the given app's credentials. */
internal class StatEventsAddAnonymouslyRequest(events: String, clientId: Int, clientSecret: String) :
    WebBoolApiRequest("stats.eventsAddAnonymously") {
    init {
        param("events", events)
        param("client_id", clientId)
        param("client_secret", clientSecret)
        allowNoAuth()
    }
}
