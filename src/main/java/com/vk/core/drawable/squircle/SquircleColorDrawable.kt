/*
 * Fills its bounds with one rounded rectangle and recomputes the corner radius from the current
 * bounds at each draw, so the rounding scales with the size.
 */
package com.vk.core.drawable.squircle

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded square of one [color]; [cornerPercent] is the corner radius in percent of the side.
 */
class SquircleColorDrawable(
    private val cornerPercent: Double = DEFAULT_CORNER_PERCENT,
    color: Int
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // The radius is the shorter side times cornerPercent / 100; for example, a 40 by 60
        // rectangle at the default 30 gets a radius of 12.
        val radius = (minOf(rect.width(), rect.height()) * cornerPercent / 100).toFloat()
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val DEFAULT_CORNER_PERCENT = 30.0
    }
}
