package ru.pelraro.portalapp.host.logging

import ru.pelraro.analytics.EventLogger

/**
 * The portal's events, logged to the app's event logger.
 */
class PortalEventLogger(private val eventLogger: EventLogger) {
    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        eventLogger.logEvent(name, params)
    }
}
