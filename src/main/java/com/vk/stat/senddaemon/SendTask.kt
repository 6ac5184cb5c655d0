package com.vk.stat.senddaemon

import android.os.Process

/**
 * A send run on the stat thread after delayMs; sender sends the important or the other events.
 */
internal abstract class SendTask(
    val important: Boolean,
    private val delayMs: Long,
    val sender: (important: Boolean) -> Unit
) : Runnable {

    fun execute() {
        thread.post(this, delayMs)
    }

    private companion object {
        val thread by lazy { DispatchThread("VkStatSender", Process.THREAD_PRIORITY_BACKGROUND) }
    }
}
