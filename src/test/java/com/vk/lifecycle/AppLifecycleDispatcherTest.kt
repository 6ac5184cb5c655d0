/*
 * Checks AppLifecycleDispatcher's activity callbacks and its app-level events: foreground,
 * launched, background one second after a pause, and finishing. An observer appends each event's
 * name to events, and the tests compare that list. start() brings the shared dispatcher to a known
 * state before a test. The background delay is tested by advancing the paused main looper.
 */
package com.vk.lifecycle

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLifecycleDispatcherTest {
    private val events = mutableListOf<String>()

    private val observer = object : AppLifecycleDispatcher.Observer() {
        override fun onActivityCreated(activity: Activity) { events += "created" }
        override fun onActivityResumed(activity: Activity) { events += "resumed" }
        override fun onActivityPaused(activity: Activity) { events += "paused" }
        override fun onActivityDestroyed(activity: Activity) { events += "destroyed" }
        override fun onAppLaunched(isRestored: Boolean) { events += "launched" }
        override fun onAppForeground(activity: Activity) { events += "foreground" }
        override fun onAppBackground() { events += "background" }
        override fun onAppFinishing() { events += "finishing" }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A throwaway activity probes whether the observer hears this Application. If it hears
     * nothing, the private initialized flag is cleared by reflection and init runs again on this
     * Application. Then the state is reset, the observer added again and the probe's events
     * cleared.
     */
    private fun start() {
        // The app's start has initialised the dispatcher with this test's Application, or, where an
        // earlier test started the app, with that test's one.
        AppLifecycleDispatcher.resetState()
        AppLifecycleDispatcher.addObserver(observer)
        Robolectric.buildActivity(Activity::class.java).create().destroy()
        // An empty list after creating and destroying an activity means the dispatcher's callbacks
        // are registered on another Application.
        if (events.isEmpty()) {
            AppLifecycleDispatcher::class.java.getDeclaredField("initialized").apply { isAccessible = true }
                .setBoolean(AppLifecycleDispatcher, false)
            AppLifecycleDispatcher.init(RuntimeEnvironment.getApplication())
        }
        AppLifecycleDispatcher.resetState()
        AppLifecycleDispatcher.addObserver(observer)
        events.clear()
    }

    @Test
    fun reportsActivitiesAndTheAppGoingToBackgroundOneSecondLateUnlessResumedMeanwhile() {
        start()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // Activity callbacks come first, then the app-level foreground and launched.
        assertEquals(listOf("created", "resumed", "foreground", "launched"), events)

        events.clear()
        controller.pause()
        idle(500)
        controller.resume()
        idle(1000)
        // A resume 500 ms after the pause cancels the pending background: even 1500 ms after the
        // pause there is none.
        assertEquals(listOf("paused", "resumed"), events)

        events.clear()
        controller.pause()
        idle(999)
        assertEquals(listOf("paused"), events)
        idle(1)
        // Background comes exactly 1000 ms after the pause: nothing at 999, the event at 1000.
        assertEquals(listOf("paused", "background"), events)
        assertEquals(true, AppLifecycleDispatcher.isBackground())

        controller.stop().destroy()
        assertEquals("destroyed", events.last())
        // Reset so the shared dispatcher carries no activity or observer into later tests.
        AppLifecycleDispatcher.resetState()
    }

    @Test
    fun twoQuickPausesGoToBackgroundOnceAndATurnedScreenIsNoFinishing() {
        start()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        events.clear()
        controller.pause()
        idle(500)
        controller.resume().pause()
        idle(500)
        assertEquals(listOf("paused", "resumed", "paused"), events)
        idle(500)
        // Pauses at 0 and 500 give one background at 1500, so the second-long delay counts from
        // the last pause.
        assertEquals(listOf("paused", "resumed", "paused", "background"), events)

        // A recreate destroys the activity without finishing it, so no "finishing"; only the final
        // destroy reports it.
        controller.resume().recreate()
        assertEquals(false, "finishing" in events)
        controller.pause().stop().destroy()
        assertEquals(true, "finishing" in events)
        AppLifecycleDispatcher.resetState()
    }
}
