/*
 * Counts started activities from the application's lifecycle callbacks and notifies listeners when
 * that count rises from zero, that is, when the app comes back to the foreground.
 */
package ru.pelraro.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app comes to the foreground: its first started activity.
 */
class LifecycleHandler : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<Listener>()
    /**
     * Started minus stopped activities; the framework delivers these callbacks on the main thread,
     * so it isn't locked.
     */
    private var startedActivities = 0

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old value, so only 0 to 1 notifies; a second activity
        // starting before the first stops, as in a screen switch, leaves it at 2.
        if (startedActivities++ == 0) {
            listeners.forEach { it.onAppForeground(activity) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    interface Listener {
        fun onAppForeground(activity: Activity)
    }
}
