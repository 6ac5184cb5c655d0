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
 * Hosts the portal in the app: of the pieces that init hands it, the host keeps the event logger;
 * start reports through it that the portal started.
 */
object PortalHost {
    private var eventLogger: PortalEventLogger? = null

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
        this.eventLogger = eventLogger
    }

    fun start() {
        val logger = checkNotNull(eventLogger) { "PortalHost.init must come before start" }
        logger.logEvent(EVENT_STARTED)
    }

    const val EVENT_STARTED = "portal_host_started"
}
