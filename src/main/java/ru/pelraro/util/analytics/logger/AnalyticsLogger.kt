package ru.pelraro.util.analytics.logger

/**
 * One destination of analytics events. The app's own (in the Locator) stands for the analytics
 * backend; EventLoggerImpl adds more.
 */
interface AnalyticsLogger {
    fun logEvent(name: String, params: Map<String, String>)
}
