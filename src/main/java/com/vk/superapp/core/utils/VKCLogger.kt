/*
 * Logs debug and error lines under tag VKC, and drops them until setVKCLogsEnabled(true).
 */
package com.vk.superapp.core.utils

import android.util.Log

/** The SDK's log, written only while enabled. */
object VKCLogger {
    /**
     * Volatile, so a switch made on one thread is seen by loggers on others.
     */
    @Volatile
    private var enabled = false

    fun setVKCLogsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun d(message: String) {
        if (enabled) Log.d("VKC", message)
    }

    fun e(message: String) {
        if (enabled) Log.e("VKC", message)
    }
}
