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

    /** Builds a message to report; [Report.show] logs it as a warning. */
    fun getBuilder() = Builder(tag)

    class Builder(private val tag: String) {
        private var text: String = ""

        fun withText(text: String) = apply { this.text = text }

        fun build() = Report(tag, text)
    }

    class Report(private val tag: String, private val text: String) {
        fun show() {
            Log.w(tag, text)
        }
    }

    companion object {
        @JvmStatic
        fun get(context: Context, tag: String) = AppReporter(tag)

        @JvmStatic
        fun getInstance(context: Context) = AppReporter("AppReporter")
    }
}
