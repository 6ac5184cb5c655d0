/*
 * Builds a call to the API method notifications.hide, with the given query as its only parameter.
 */
package com.vk.superapp.api.internal.requests.notification

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class NotificationsHide(query: String?) : WebBoolApiRequest("notifications.hide") {
    init {
        param("query", query)
    }
}
