package ru.pelraro.analytics

/**
 * Where the app's features (the portal among them) log their events.
 */
interface EventLogger {
    fun logEvent(name: String, params: Map<String, String>)
}
