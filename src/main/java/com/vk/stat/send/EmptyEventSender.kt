/*
 * Logs event batches to debug output and reports every send as successful.
 */
package com.vk.stat.send

import android.util.Log

internal class EmptyEventSender : EventSender {

    override fun send(events: String): Boolean {
        Log.d("Stat", events)
        return true
    }
}
