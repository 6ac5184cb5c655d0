/*
 * Writes warning messages to the Android log under one fixed tag.
 */
package com.vk.log

import android.util.Log

object L {
    private const val TAG = "VK"

    fun w(message: String) {
        Log.w(TAG, message)
    }
}
