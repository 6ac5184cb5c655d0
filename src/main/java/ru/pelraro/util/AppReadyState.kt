package ru.pelraro.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the app has finished starting (its first screen is up); listeners hear of it once.
 */
class AppReadyState {
    @Volatile
    private var ready = false
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun isReady() = ready

    fun setReady() {
        if (ready) return
        ready = true
        listeners.forEach { it.onReady() }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    interface Listener {
        fun onReady()
    }
}
