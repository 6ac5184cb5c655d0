package ru.pelraro.portalapp.host

import android.app.Application
import ru.pelraro.data.cmd.server.PortalAuthenticator
import ru.pelraro.portal.app.adapter.logger.PortalLogger
import ru.pelraro.portal.app.adapter.navigation.PortalNavigator
import ru.pelraro.portalapp.PortalActivityInitializer
import ru.pelraro.portalapp.host.adapters.PortalAnalytics
import ru.pelraro.portalapp.host.debug.PortalDebugProvider
import ru.pelraro.portalapp.host.logging.PortalEventLogger
import ru.pelraro.portalapp.host.logging.PortalReactions

/**
 * Hosts the portal in the app: init hands it the app's pieces, start opens it (and logs so).
 */
object PortalHost {
    private class Pieces(
        val application: Application,
        val activityInitializer: PortalActivityInitializer,
        val navigator: PortalNavigator,
        val logger: PortalLogger,
        val eventLogger: PortalEventLogger,
        val authenticator: PortalAuthenticator,
        val analytics: PortalAnalytics,
        val reactions: PortalReactions,
        val debugProvider: PortalDebugProvider
    )

    private var pieces: Pieces? = null

    fun init(
        application: Application,
        activityInitializer: PortalActivityInitializer,
        navigator: PortalNavigator,
        logger: PortalLogger,
        eventLogger: PortalEventLogger,
        authenticator: PortalAuthenticator,
        analytics: PortalAnalytics,
        reactions: PortalReactions,
        debugProvider: PortalDebugProvider
    ) {
        pieces = Pieces(
            application, activityInitializer, navigator, logger, eventLogger, authenticator, analytics,
            reactions, debugProvider
        )
    }

    fun start() {
        val host = checkNotNull(pieces) { "PortalHost.init must come before start" }
        host.eventLogger.logEvent(EVENT_STARTED)
    }

    const val EVENT_STARTED = "portal_host_started"
}
