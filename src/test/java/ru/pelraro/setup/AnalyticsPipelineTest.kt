/*
 * Checks that analytics events from the app's start stay cached until the configuration is loaded
 * and the app is ready, then go out in one request. The test registers its own load state, ready
 * state and RequestArbiter in the app's locator before running the initializer, so the initializer
 * uses them. The arbiter's executor records and runs each request inline, so the request count and
 * the statistics file can be checked straight after the state changes.
 */
package ru.pelraro.setup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationLoadState
import ru.pelraro.portalapp.host.PortalHost
import ru.pelraro.util.AppReadyState
import ru.pelraro.util.analytics.logger.CacheSyncLogger
import java.io.File
import java.util.concurrent.Executor

/**
 * MailAppInitializer starts the portal host (the portal is on by default); its events are
 * cached until the configuration is loaded and the app is ready, then sent through RequestArbiter.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPipelineTest {

    @Test
    fun cachedEventsAreSentOnceConfigurationIsLoadedAndAppIsReady() {
        val app = RuntimeEnvironment.getApplication() as MailApplication
        val loadState = ConfigurationLoadState()
        val readyState = AppReadyState()
        val requests = mutableListOf<Runnable>()
        // Registered before initialize so the initializer and its logger pick up these instances
        // rather than the app's.
        app.locator.register(ConfigurationLoadState::class.java, loadState)
        app.locator.register(AppReadyState::class.java, readyState)
        // Each request is both recorded and run on the calling thread.
        app.locator.register(RequestArbiter::class.java, RequestArbiter(Executor { requests.add(it); it.run() }))
        // The statistics file is deleted first, so its existence shows that the events were sent.
        val statistics = File(app.filesDir, CacheSyncLogger.FILE_NAME).apply { delete() }

        MailAppInitializer().initialize(app)
        // Ready alone is not enough: the configuration is still unloaded.
        readyState.setReady()
        assertFalse("config not loaded yet: events stay cached", statistics.exists())

        loadState.onLoaded()
        // Loading the configuration sends the cached events in a single request.
        assertEquals(1, requests.size)
        // Takes each line's name field from its JSON text; only the portal's started event was
        // cached.
        assertEquals(listOf(PortalHost.EVENT_STARTED), statistics.readLines().map { it.substringAfter("\"name\":\"").substringBefore('"') })
    }
}
