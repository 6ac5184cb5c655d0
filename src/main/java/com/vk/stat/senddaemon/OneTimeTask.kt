/*
 * Calls the sender once with the task's importance flag.
 */
package com.vk.stat.senddaemon

import android.util.Log

internal class OneTimeTask(
    important: Boolean,
    delayMs: Long,
    sender: (important: Boolean) -> Unit
) : SendTask(important, delayMs, sender) {

    override fun run() {
        try {
            sender(important)
        } catch (e: Throwable) {
            Log.w("Stat", e)
        }
    }
}
