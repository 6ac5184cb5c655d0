package ru.pelraro.util.analytics.logger

import org.json.JSONObject
import ru.pelraro.MailApplication
import java.io.File

/**
 * Stores each event, one JSON object a line, in the app's statistics file, from which they are
 * uploaded.
 */
class CacheSyncLogger(application: MailApplication) : AnalyticsLogger {
    private val file = File(application.filesDir, FILE_NAME)

    @Synchronized
    override fun logEvent(name: String, params: Map<String, String>) {
        val line = JSONObject().put("name", name).put("params", JSONObject(params))
        file.appendText("$line\n")
    }

    companion object {
        const val FILE_NAME = "analytics_events"
    }
}
