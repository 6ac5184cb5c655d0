package com.vk.stat

import com.vk.stat.scheme.SchemeStat
import com.vk.stat.scheme.SchemeStatJson
import com.vk.stat.send.EmptyEventSender
import com.vk.stat.senddaemon.OneTimeTask
import com.vk.stat.senddaemon.RecurringSendTask

/**
 * The stat tracker: keeps the events as JSON and sends them in one batch through the sender,
 * important ones at once, the others every SEND_PERIOD_MS once the app has called init().
 */
object Stat {
    private const val SEND_PERIOD_MS = 30_000L

    private val sender = EmptyEventSender()
    private val pending = HashMap<Boolean, ArrayList<String>>()

    /**
     * Starts the periodic send; the app calls it once, at its start.
     */
    fun init() {
        RecurringSendTask(false, SEND_PERIOD_MS, ::send).execute()
    }

    fun track(event: SchemeStat.EventItem, important: Boolean) {
        val json = SchemeStatJson.toJsonArray(event)
        synchronized(pending) { pending.getOrPut(important) { ArrayList() }.add(json) }
        if (important) OneTimeTask(true, 0, ::send).execute()
    }

    private fun send(important: Boolean) {
        val batch = synchronized(pending) { pending.remove(important) } ?: return
        if (!sender.send(SchemeStatJson.toJsonArray(batch))) {
            synchronized(pending) { pending.getOrPut(important) { ArrayList() }.addAll(0, batch) }
        }
    }
}
