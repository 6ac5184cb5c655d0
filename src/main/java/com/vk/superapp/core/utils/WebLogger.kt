/*
 * Small shared helpers: logging a throwable under tag WebLogger, running code on the main thread,
 * and cutting a bitmap to a circle.
 */
package com.vk.superapp.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

/** The SDK's error log. */
object WebLogger {
    fun e(error: Throwable) {
        Log.e("WebLogger", error.message, error)
    }
}

object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs [action] now when on the UI thread, else posts it there. */
    fun runUiThread(action: () -> Unit) {
        // Off the main thread the action is only queued, so it has not run yet when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }
}

object BitmapUtils {
    /** The largest centred circle of [bitmap]. */
    fun getCircledBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val circled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(circled).apply {
            // Shifts the canvas so the square's centre falls on the bitmap's centre: for a 200x100
            // bitmap, size is 100, the shift is (-50, 0), and the circle centred at (100, 50) with
            // radius 50 lands at (50, 50) in the result.
            translate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
            drawCircle(bitmap.width / 2f, bitmap.height / 2f, size / 2f, paint)
        }
        return circled
    }
}
