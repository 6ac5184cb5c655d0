/*
 * Sends a widget callback event for a peer, with the widget id and an optional payload, as a
 * boolean-result request.
 */
package com.vk.superapp.api.internal.requests.widgets

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class SendWidgetsCallbackEvent(peerId: String, widgetId: Int, payload: String?) : WebBoolApiRequest("widgets.sendCallbackEvent") {
    init {
        param("peer_id", peerId)
        param("widget_id", widgetId)
        param("payload", payload)
    }
}
