/*
 * Assembles and starts the portal host at app startup. It collects configuration, search, network
 * monitoring, storage and environment pieces into an activity initializer, then builds the
 * navigator, event logger and other adapters and hands them all to PortalHost.init.
 * PortalHost.start runs only when the portal manager reports that the portal is active. Analytics
 * events first go to a cache logger. If analytics is enabled, then once configuration has loaded
 * and the app is ready, the cache logger is replaced by a sync logger and the cached events are
 * sent through the RequestArbiter.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.EventLogger
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationLoadState
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.data.cmd.SendCachedEventsCommand
import ru.pelraro.data.cmd.server.PortalAuthenticator
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.search.SearchConfiguration
import ru.pelraro.mailapp.BuildSettings
import ru.pelraro.netmonitor.NetworkDelegate
import ru.pelraro.netmonitor.NetworkMonitor
import ru.pelraro.netmonitor.NetworkStatusRepository
import ru.pelraro.portal.app.adapter.logger.PortalLogger
import ru.pelraro.portal.app.adapter.navigation.PortalNavigator
import ru.pelraro.portal.kit.search.SingleSearchDataSource
import ru.pelraro.portal.kit.search.SingleSearchDependencies
import ru.pelraro.portal.kit.search.SingleSearchNavigatorImpl
import ru.pelraro.portal.kit.search.SingleSearchSettings
import ru.pelraro.portalapp.PortalActivityInitializerFactory
import ru.pelraro.portalapp.PortalManager
import ru.pelraro.portalapp.host.PortalHost
import ru.pelraro.portalapp.host.adapters.PortalActivityStarter
import ru.pelraro.portalapp.host.adapters.PortalAnalytics
import ru.pelraro.portalapp.host.adapters.PortalCustomTabsFactory
import ru.pelraro.portalapp.host.adapters.PortalNavigatorImpl
import ru.pelraro.portalapp.host.bindings.PortalStorageBindings
import ru.pelraro.portalapp.host.debug.PortalDebugProvider
import ru.pelraro.portalapp.host.logging.PortalEventLogger
import ru.pelraro.portalapp.host.logging.PortalLoggerAdapter
import ru.pelraro.portalapp.host.logging.PortalReactions
import ru.pelraro.util.AppReadyState
import ru.pelraro.util.TaggedLogger
import ru.pelraro.util.analytics.logger.AnalyticsLogger
import ru.pelraro.util.analytics.logger.CacheLogger
import ru.pelraro.util.analytics.logger.CacheSyncLogger
import ru.pelraro.util.analytics.logger.DebugLogger
import ru.pelraro.util.analytics.logger.EventLoggerImpl
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator

class MailAppInitializer : AppInitializer {

    override fun initialize(app: MailApplication) {
        // With the flavor fixed to "release", the membership check against "alpha" and
        // "branchAlpha" yields false, so suggestions are passed to the activity initializer as
        // disabled.
        val portalFlavor : String = "release"
        val isSuggestsEnabled = portalFlavor in listOf("alpha", "branchAlpha")

        // The PortalManager is used twice: by the environment bindings and by the final check that
        // decides whether the host is started.
        val portalManager = Locator.from(app).locate(PortalManager::class.java)
        val config = ConfigurationProvider.from(app.applicationContext).configuration

        // Wraps both configurations once; its threeConfig() feeds the network delegate below, and
        // the whole provider goes to the activity initializer.
        val portalConfigProvider = PortalConfigProvider(config, SearchConfiguration.from(app))
        val dataManager = CommonDataManager.from(app)

        val searchSettings = SingleSearchSettings(app.applicationContext)

        val searchNavigator = SingleSearchNavigatorImpl(app.applicationContext)

        val wrapper = SingleSearchDataSource(app, dataManager, config.callsConfig)

        // This single portal logger is shared by the network status repository, the activity
        // initializer, the debug provider and PortalHost.
        val loggerPortal = createPortalLogger().createLogger("Portal")

        val networkStatusRepository = NetworkStatusRepository(app.applicationContext, loggerPortal)

        val networkDelegate =
            NetworkDelegate(app.applicationContext, portalConfigProvider.threeConfig())

        // The network monitor combines the status repository with the delegate built from the
        // portal's third config holder.
        val netMonitor = NetworkMonitor(networkStatusRepository, networkDelegate)

        val storageBindings = PortalStorageBindings(app.applicationContext)
        val environment = PortalEnvironment(app.applicationContext, portalManager)

        val activityInitializer = PortalActivityInitializerFactory().create(
            app,
            isSuggestsEnabled,
            storageBindings,
            environment,
            portalConfigProvider,
            SingleSearchDependencies(
                searchSettings,
                searchNavigator,
                wrapper
            ),
            loggerPortal,
            netMonitor
        )

        // Creating the event logger may also register a configuration-loaded callback that later
        // starts the cache sync; see createEventLogger.
        val eventLogger = createEventLogger(app)
        val portalLogger = PortalEventLogger(eventLogger = eventLogger)

        val navigator = createPortalNavigator(app, dataManager)

        val authenticator = PortalAuthenticator(app)

        val analytics = PortalAnalytics(app)

        val reactionsRepository = PortalReactions(app)

        val debugProvider = PortalDebugProvider(app.applicationContext, loggerPortal)

        // init runs unconditionally, so the host is always configured, even when it is never
        // started below.
        PortalHost.init(
            app,
            activityInitializer,
            navigator,
            loggerPortal,
            portalLogger,
            authenticator,
            analytics,
            reactionsRepository,
            debugProvider
        )

        // start is called at most once here and only after init, when the portal is currently
        // active.
        if (portalManager.isPortalActive()) {
            PortalHost.start()
        }
    }

    /**
     * Wraps a TaggedLogger over the "MailApp" log in the adapter the portal expects.
     */
    private fun createPortalLogger(): PortalLogger {
        val log = Log.getLog("MailApp")
        return PortalLoggerAdapter(TaggedLogger("MailApp", log))
    }

    /**
     * The activity starter and the navigator need each other, so the starter is built first and
     * the navigator is attached to it afterwards.
     */
    private fun createPortalNavigator(application: MailApplication, commonDataManager: CommonDataManager):
            PortalNavigator {
        val accountManager = Authenticator.getAccountManager(application)

        val customTabsFactory =
            PortalCustomTabsFactory(application)

        val startActivity = PortalActivityStarter(
            application,
            accountManager,
            commonDataManager,
            customTabsFactory
        )

        val navigator = PortalNavigatorImpl(
            commonDataManager,
            startActivity,
            accountManager
        )

        // Must follow the navigator's construction, which already takes startActivity, to close
        // the two-way link between them.
        startActivity.attachNavigator(navigator)
        return navigator
    }

    /**
     * Builds an EventLoggerImpl over the located AnalyticsLogger and adds a debug logger and a
     * cache logger. When the analytics build flag is off, no sync is scheduled, so events keep
     * going to the cache logger and are never sent by this class.
     */
    private fun createEventLogger(app: MailApplication): EventLogger {
        val analyticsLogger = Locator.from(app).locate(
            AnalyticsLogger::class.java
        )
        val cacheLogger = CacheLogger()
        val eventLogger = EventLoggerImpl(analyticsLogger)

        eventLogger.addLogger(DebugLogger())
        eventLogger.addLogger(cacheLogger)

        if (isAnalyticsEnabled()) {
            ConfigurationLoadState
                .from(app)
                .runWhenLoaded(Runnable {
                    // Passes this initializer so the callback can reach the private
                    // startCacheSync.
                    onConfigReady(app, this, eventLogger, cacheLogger)
                })
        }
        return eventLogger
    }

    // Starts the cache sync at once if the app is ready, otherwise waits for it
    private fun onConfigReady(
        app: MailApplication,
        initializer: MailAppInitializer,
        eventLogger: EventLoggerImpl,
        cacheLogger: CacheLogger
    ) {
        val readyState = app.locator.locate(AppReadyState::class.java)
        if (readyState.isReady()) {
            initializer.startCacheSync(app, eventLogger, cacheLogger)
        } else {
            // The listener unregisters itself on its first onReady, so a later ready notification
            // cannot start a second sync through it.
            object : AppReadyState.Listener {
                override fun onReady() {
                    initializer.startCacheSync(app, eventLogger, cacheLogger)
                    readyState.removeListener(this)
                }
            }.apply { readyState.addListener(this) }
        }
    }

    /**
     * Reads a compile-time build flag, so the result is fixed for a given build.
     */
    private fun isAnalyticsEnabled(): Boolean {
        return BuildSettings.ANALYTICS_ENABLED
    }

    // Replaces the cache logger with the sync logger and sends the cached events
    private fun startCacheSync(
        application: MailApplication,
        eventLogger: EventLoggerImpl,
        cacheLogger: CacheLogger
    ) {
        val cacheSyncLogger = CacheSyncLogger(application)
        // Adding the sync logger before removing the cache logger keeps at least one of them
        // attached during the swap.
        eventLogger.addLogger(cacheSyncLogger)
        eventLogger.removeLogger(cacheLogger)
        // The command receives both loggers, so the events held by the removed cache logger can be
        // passed to the sync logger, and it runs on the RequestArbiter located from the app.
        SendCachedEventsCommand(cacheSyncLogger, cacheLogger).execute(
            Locator.locate(
                application,
                RequestArbiter::class.java
            )
        )
    }
}
