/*
 * Posts and cancels runnables on the main looper through one shared Handler, so removeCallbacks
 * finds what was posted.
 */
package com.vk.core.util

import android.os.Handler
import android.os.Looper

object UiThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun postOnMainThread(runnable: Runnable, delayMs: Long) {
        handler.postDelayed(runnable, delayMs)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
