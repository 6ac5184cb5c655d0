/*
 * Runs posted tasks one at a time on its own started HandlerThread; post and cancel log failures
 * instead of throwing, and stop drops pending work before quitting.
 */
package com.vk.stat.senddaemon

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

internal class DispatchThread(threadName: String, priority: Int) {

    private val thread = HandlerThread(threadName, priority).apply { start() }

    private val handler = Handler(thread.looper)

    fun post(runnable: Runnable, delay: Long = 0) {
        try {
            // A zero or negative delay posts right away instead of going to postDelayed.
            if (delay <= 0) {
                handler.post(runnable)
            } else {
                handler.postDelayed(runnable, delay)
            }
        } catch (throwable: Exception) {
            Log.e("Stat", "post task failure", throwable)
        }
    }

    fun cancel(runnable: Runnable) {
        try {
            handler.removeCallbacks(runnable)
        } catch (throwable: Exception) {
            Log.e("Stat", "cancel task failure", throwable)
        }
    }

    fun stop() {
        // Passing null removes every queued callback and message, so quitSafely does not run them.
        handler.removeCallbacksAndMessages(null)
        handler.looper.quitSafely()
    }
}
