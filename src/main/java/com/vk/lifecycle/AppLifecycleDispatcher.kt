/*
 * Tracks app-wide lifecycle by counting created and resumed activities through Application
 * callbacks, and turns those counts into app-level events sent to every registered Observer. init
 * must run once with the Application before any events flow, and addObserver replays the current
 * state to observers added late. Foreground is tracked two ways: the unsafe flag changes on every
 * pause and resume, while appForeground only drops after a 1-second delayed check. Because of that
 * delay, switching between activities does not report the app going to the background.
 */
package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleDispatcher {

    private val TAG = AppLifecycleDispatcher::class.java.simpleName

    /**
     * Runs on the main looper; it posts the deferred launch notification and the delayed
     * background check.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    @Volatile
    private var initialized = false

    /**
     * Activities between onCreate and onDestroy. Zero means none is alive, which drives launch
     * detection and onBackgroundServiceStarted.
     */
    private var aliveActivitiesCounter = 0
    /**
     * Each resume adds one and each pause subtracts one, so it counts the activities currently
     * resumed.
     */
    private var resumedActivitiesCounter = 0

    @Volatile
    private var backgroundServiceStarted = false

    @Volatile
    private var appForeground = false

    /**
     * Changes immediately on pause and resume, whereas appForeground waits for backgroundCheck
     * before going false.
     */
    @Volatile
    private var appForegroundUnsafe = false

    /**
     * Held weakly so the dispatcher does not keep the activity alive, which means get() can return
     * null.
     */
    private var lastActivityRef = WeakReference<Activity?>(null)

    /**
     * Copy-on-write lets observers add or remove themselves inside the dispatch loops without
     * breaking the iteration.
     */
    private val observers = CopyOnWriteArrayList<Observer>()

    /**
     * Runs 1000 ms after the latest pause. For example, activity A pauses (counter 0) and activity
     * B resumes (counter 1) within that second; the check sees 1, so no background event is sent.
     */
    private val backgroundCheck = Runnable {
        appForeground = resumedActivitiesCounter > 0
        if (!appForeground) {
            Log.d(TAG, "onAppBackground!")
            for (observer in observers) {
                observer.onAppBackground()
            }
        }
    }

    /**
     * @see ForegroundObserver
     * @see BackgroundForegroundObserver
     */
    fun addObserver(observer: Observer) {
        // Compared with equals; a repeat registration is logged and ignored, so the state replay
        // below never runs twice for it.
        if (observers.firstOrNull { it == observer } != null) {
            Log.w(TAG, "observer is already added!")
            return
        }
        observers.add(observer)
        // Replays the foreground state to a late observer, but only while the last activity has
        // not been collected.
        if (appForeground && lastActivityRef.get() != null) {
            val lastActivity = lastActivityRef.get()!!
            observer.onAppForeground(lastActivity)
        }
        // Replays background-work start only while the app is not in the foreground.
        if (!appForeground && backgroundServiceStarted) {
            observer.onAppStartBackground()
        }
        if (appForegroundUnsafe && lastActivityRef.get() != null) {
            val lastActivity = lastActivityRef.get()!!
            observer.onAppForegroundUnsafe(lastActivity)
        }
    }

    fun init(app: Application) {
        // The flag is set only after both registrations, so a second call returns without
        // registering the callbacks again.
        if (initialized) return

        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                for (observer in observers) {
                    observer.onConfigurationChanged(newConfig)
                }
            }

            override fun onLowMemory() {
                for (observer in observers) {
                    observer.onLowMemory()
                }
            }
        })

        app.registerActivityLifecycleCallbacks(object :
            ActivityLifecycleListenerAdapter() {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Read before the increment, so it is true only for the activity created when none
                // were alive.
                val firstActivity = aliveActivitiesCounter == 0
                aliveActivitiesCounter++
                backgroundServiceStarted = false

                setActivity(activity)

                for (observer in observers) {
                    observer.onActivityCreated(activity)
                }

                if (firstActivity) {
                    // Posted, so onAppLaunched fires after this callback and its onActivityCreated
                    // dispatch. restored is true when that first activity came with saved state.
                    handler.post {
                        val restored = savedInstanceState != null
                        Log.d(TAG, "onAppLaunched restored $restored!")
                        for (observer in observers) {
                            observer.onAppLaunched(restored)
                        }
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                for (observer in observers) {
                    observer.onActivityDestroyed(activity)
                }

                // onAllActivitiesDestroyed is sent after the per-activity callback, once the count
                // reaches zero.
                aliveActivitiesCounter--
                if (aliveActivitiesCounter == 0) {
                    for (observer in observers) {
                        observer.onAllActivitiesDestroyed()
                    }
                }
            }

            override fun onActivityPreDestroyed(activity: Activity) {
                super.onActivityPreDestroyed(activity)

                // Reports finishing only when no activity is resumed and the destroy is not a
                // configuration change such as a rotation.
                if (resumedActivitiesCounter == 0 && !activity.isChangingConfigurations) {
                    for (observer in observers) {
                        observer.onAppFinishing()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivitiesCounter--

                for (observer in observers) {
                    observer.onActivityPaused(activity)
                }

                // Drops at once when the last resumed activity pauses; observers get
                // onAppBackgroundUnsafe without any delay.
                appForegroundUnsafe = resumedActivitiesCounter > 0
                if (!appForegroundUnsafe) {
                    Log.d(TAG, "onAppBackgroundUnsafe!")
                    for (observer in observers) {
                        observer.onAppBackgroundUnsafe()
                    }
                }

                // Removing before posting restarts the 1 s timer on every pause, so only one check
                // is ever pending.
                handler.removeCallbacks(backgroundCheck)
                handler.postDelayed(backgroundCheck, 1000)
            }

            override fun onActivityResumed(activity: Activity) {
                // Captured before the counter changes, so the transition events below fire only
                // when the app was previously not in the foreground.
                val wasBackground = !appForeground
                val wasBackgroundUnsafe = !appForegroundUnsafe

                resumedActivitiesCounter++
                appForeground = resumedActivitiesCounter > 0
                appForegroundUnsafe = resumedActivitiesCounter > 0

                // Also set on resume, so lastActivity follows the most recently resumed activity.
                setActivity(activity)

                for (observer in observers) {
                    observer.onActivityResumed(activity)
                }

                // The unsafe event is sent before the regular one. After a quick switch inside the
                // 1 s window, only the unsafe event fires, because appForeground never dropped.
                if (wasBackgroundUnsafe) {
                    Log.d(TAG, "onAppForegroundUnsafe!")
                    for (observer in observers) {
                        observer.onAppForegroundUnsafe(activity)
                    }
                }
                if (wasBackground) {
                    Log.d(TAG, "onAppForeground!")
                    for (observer in observers) {
                        observer.onAppForeground(activity)
                    }
                }
            }
        })

        initialized = true
    }

    /**
     * Позволяет определить, находится ли приложение на фоне
     */
    fun isBackground(): Boolean {
        // Follows the delayed flag, so it stays false for up to a second after the last pause, and
        // is true before any activity has resumed.
        return !appForeground
    }

    /**
     * Возвращает последнюю активити
     */
    fun lastActivity(): Activity? {
        return lastActivityRef.get()
    }

    /**
     * Позволяет сообщить диспатчеру о запуске фоновой работы.
     * В Application observer-ы будут информированы о переходе в фон через callback onAppStartBackground()
     */
    fun onBackgroundServiceStarted() {
        // Ignored while any activity is alive; the state is cleared again by the next
        // onActivityCreated.
        if (aliveActivitiesCounter == 0) {
            backgroundServiceStarted = true
            for (observer in observers) {
                observer.onAppStartBackground()
            }
        }
    }

    /**
     * Удаление обсервера
     */
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    /**
     * Resets the observers, both counters and the delayed foreground flag to their initial values.
     */
    internal fun resetState() {
        observers.clear()
        resumedActivitiesCounter = 0
        aliveActivitiesCounter = 0
        appForeground = false
    }

    /**
     * Replaces the weak reference that lastActivity and the addObserver replay read.
     */
    fun setActivity(activity: Activity) {
        lastActivityRef = WeakReference(activity)
    }

    @Suppress("unused")
    abstract class Observer {
        open fun onActivityCreated(activity: Activity) {}
        open fun onActivityDestroyed(activity: Activity) {}
        open fun onActivityPaused(activity: Activity) {}
        open fun onActivityResumed(activity: Activity) {}
        open fun onAllActivitiesDestroyed() {}
        open fun onAppBackground() {}
        open fun onAppBackgroundUnsafe() {}
        open fun onAppFinishing() {}
        open fun onAppForeground(activity: Activity) {}
        open fun onAppForegroundUnsafe(activity: Activity) {}
        open fun onAppLaunched(isRestored: Boolean) {}
        open fun onAppStartBackground() {}
        open fun onConfigurationChanged(newConfig: Configuration) {}
        open fun onLowMemory() {}
    }

    /**
     * Избранный класс для подписки на событие перехода в фореграунд.
     * В отличие от Observer, требует override единственного метода
     */
    abstract class ForegroundObserver : Observer() {
        /**
         * Redeclared abstract, so subclasses must implement it while the other events keep their
         * empty defaults.
         */
        abstract override fun onAppForeground(activity: Activity)
    }

    /**
     * Избранный класс для подписки на события перехода в фореграунд и на фон.
     * В отличие от Observer, требует override только двух методов
     */
    abstract class BackgroundForegroundObserver : Observer() {
        /**
         * Both transitions are made mandatory, and the rest keep their empty defaults.
         */
        abstract override fun onAppBackground()
        abstract override fun onAppForeground(activity: Activity)
    }
}
