package com.vk.stat.send

/**
 * Sends a batch of events (a JSON array); false keeps the batch for the next send.
 */
internal interface EventSender {
    fun send(events: String): Boolean
}
