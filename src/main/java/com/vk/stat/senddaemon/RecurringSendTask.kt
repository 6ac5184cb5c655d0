/*
 * Calls the sender with its importance flag, logs any failure, then calls execute() again.
 */
package com.vk.stat.senddaemon

import android.util.Log

internal class RecurringSendTask(
    important: Boolean,
    delayMs: Long,
    sender: (important: Boolean) -> Unit
) : SendTask(important, delayMs, sender) {

    override fun run() {
        try {
            sender(important)
        } catch (e: Throwable) {
            Log.w("Stat", e)
        } finally {
            execute()
        }
    }
}
