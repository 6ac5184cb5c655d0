package ru.pelraro.util.reporter

import android.content.Context
import android.util.Log

/**
 * Reports errors under a tag, with their extras, to the app's log.
 */
class AppReporter private constructor(private val tag: String) {

    fun sendError(message: String, throwable: Throwable, extras: ReportExtras) {
        Log.e(tag, (listOf(message) + extras.lines).joinToString("\n"), throwable)
    }

    companion object {
        @JvmStatic
        fun get(context: Context, tag: String) = AppReporter(tag)
    }
}
