package com.vk.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.vk.core.util.Screen

/** Draws photos side by side in one strip, each overlapping the one before by a quarter. */
object PhotoStripHelper {
    fun getDefaultComponent(context: Context, photos: List<Bitmap>): Bitmap {
        val size = Screen.dp(24)
        val step = size * 3 / 4
        val strip = Bitmap.createBitmap(size + step * (photos.size - 1), size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(strip)
        photos.forEachIndexed { index, photo ->
            canvas.drawBitmap(photo, null, Rect(index * step, 0, index * step + size, size), null)
        }
        return strip
    }
}
