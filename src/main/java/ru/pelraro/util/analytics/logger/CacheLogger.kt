/*
 * Buffers analytics events in memory until takeEvents drains them.
 */
package ru.pelraro.util.analytics.logger

/**
 * Keeps the events until they are taken.
 */
class CacheLogger : AnalyticsLogger {
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    @Synchronized
    override fun logEvent(name: String, params: Map<String, String>) {
        events.add(name to params)
    }

    @Synchronized
    fun takeEvents(): List<Pair<String, Map<String, String>>> {
        // Copying before clearing keeps the returned list intact after the clear; events logged
        // later go only into the emptied buffer.
        val taken = events.toList()
        events.clear()
        return taken
    }
}
