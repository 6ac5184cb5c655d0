package ru.pelraro.util.analytics.logger

import ru.pelraro.analytics.EventLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends each event to the app's analytics logger and to every logger added.
 */
class EventLoggerImpl(private val analyticsLogger: AnalyticsLogger) : EventLogger {
    private val loggers = CopyOnWriteArrayList<AnalyticsLogger>()

    fun addLogger(logger: AnalyticsLogger) {
        loggers.add(logger)
    }

    fun removeLogger(logger: AnalyticsLogger) {
        loggers.remove(logger)
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        analyticsLogger.logEvent(name, params)
        loggers.forEach { it.logEvent(name, params) }
    }
}
