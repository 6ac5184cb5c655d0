/*
 * Writes each analytics event to the debug log under tag "Analytics".
 */
package ru.pelraro.util.analytics.logger

import android.util.Log

class DebugLogger : AnalyticsLogger {
    override fun logEvent(name: String, params: Map<String, String>) {
        Log.d("Analytics", "$name $params")
    }
}
