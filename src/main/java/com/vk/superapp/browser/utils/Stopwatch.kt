package com.vk.superapp.browser.utils

import android.os.SystemClock

/** Counts the time it runs, in ms, over any number of starts and pauses. */
class Stopwatch {
    private var elapsed = 0L
    private var startedAt: Long? = null

    fun start() {
        if (startedAt == null) startedAt = SystemClock.elapsedRealtime()
    }

    fun pause() {
        startedAt?.let { elapsed += SystemClock.elapsedRealtime() - it }
        startedAt = null
    }

    fun stop() {
        pause()
        elapsed = 0L
    }

    fun getElapsedTime(): Long = elapsed + (startedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L)
}
