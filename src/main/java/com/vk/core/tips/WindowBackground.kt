package com.vk.core.tips

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The background of a tip's window: it dims the screen by its alpha (animated from 0), leaving the
 * anchor rect, grown from its centre by scale, clear. TypeNone draws nothing.
 */
class WindowBackground(private val rect: RectF, private val type: Type) : Drawable() {

    abstract class Type

    class TypeNone : Type()

    private var dimAlpha = 0

    var scale = 1f
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        if (type is TypeNone || dimAlpha == 0) return
        val hole = RectF(
            rect.centerX() - rect.width() * scale / 2,
            rect.centerY() - rect.height() * scale / 2,
            rect.centerX() + rect.width() * scale / 2,
            rect.centerY() + rect.height() * scale / 2
        )
        canvas.save()
        canvas.clipOutRect(hole)
        canvas.drawColor(Color.argb(dimAlpha, 0, 0, 0))
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        dimAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = dimAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
