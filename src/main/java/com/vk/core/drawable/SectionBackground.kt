/*
 * Draws a bubble from eight drawable sections on every draw call. First the tail is picked from
 * arrowAbsoluteGravity and dy, and its size is measured. The body is then the bounds minus the
 * tail's size on that side. Finally the tail is centred on the anchor shift, clamped inside the
 * bounds less the offsets. Callers set arrowAbsoluteGravity, dx and dy directly; setOffset also
 * invalidates. Alpha and colour filter are forwarded to all eight sections.
 */
package com.vk.core.drawable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * A tip bubble drawn from sections. The body is the top half (drawableTlCorner) over the bottom
 * half (drawableBlCorner); the tail sits outside it on the arrowAbsoluteGravity side: drawableTop or
 * drawableBottom, and on the sides drawableLtCorner or drawableLbCorner when centred, drawableLeft or
 * drawableRight when shifted. The tail is moved by dx (top, bottom) or dy (sides) to keep pointing at
 * the anchor, and stays the setOffset distances away from the edges.
 */
@SuppressLint("RtlHardcoded")
class SectionBackground(
    ctx: Context,
    @DrawableRes drawableLeft: Int,
    @DrawableRes drawableTop: Int,
    @DrawableRes drawableBottom: Int,
    @DrawableRes drawableRight: Int,
    @DrawableRes drawableLtCorner: Int,
    @DrawableRes drawableTlCorner: Int,
    @DrawableRes drawableBlCorner: Int,
    @DrawableRes drawableLbCorner: Int,
) : Drawable() {
    /**
     * mutate gives each section its own state, so alpha and filter set here don't change other
     * drawables loaded from the same resource.
     */
    private fun load(ctx: Context, @DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(ctx, id)!!.mutate()

    private val left = load(ctx, drawableLeft)
    private val top = load(ctx, drawableTop)
    private val bottom = load(ctx, drawableBottom)
    private val right = load(ctx, drawableRight)
    private val ltCorner = load(ctx, drawableLtCorner)
    private val tlCorner = load(ctx, drawableTlCorner)
    private val blCorner = load(ctx, drawableBlCorner)
    private val lbCorner = load(ctx, drawableLbCorner)
    private val sections = listOf(left, top, bottom, right, ltCorner, tlCorner, blCorner, lbCorner)

    private val offset = Rect()

    var arrowAbsoluteGravity = Gravity.TOP
    var dx = 0
    var dy = 0

    fun setOffset(left: Int, top: Int, right: Int, bottom: Int) {
        offset.set(left, top, right, bottom)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val vertical = arrowAbsoluteGravity == Gravity.TOP || arrowAbsoluteGravity == Gravity.BOTTOM
        val tail = when (arrowAbsoluteGravity) {
            Gravity.TOP -> top
            Gravity.BOTTOM -> bottom
            // On a side, a dy of zero picks the corner tail and any shift picks the plain side
            // piece. Any gravity other than TOP, BOTTOM or LEFT is drawn as the right side.
            Gravity.LEFT -> if (dy == 0) ltCorner else left
            else -> if (dy == 0) lbCorner else right
        }
        // A drawable without an intrinsic size reports -1, so in that case the tail takes no
        // space.
        val tw = tail.intrinsicWidth.coerceAtLeast(0)
        val th = tail.intrinsicHeight.coerceAtLeast(0)
        val body = Rect(b)
        when (arrowAbsoluteGravity) {
            Gravity.TOP -> body.top += th
            Gravity.BOTTOM -> body.bottom -= th
            Gravity.LEFT -> body.left += tw
            else -> body.right -= tw
        }
        // The body's two halves meet at its vertical centre; for example, a body with top 10 and
        // bottom 100 splits at 55.
        tlCorner.setBounds(body.left, body.top, body.right, body.centerY())
        blCorner.setBounds(body.left, body.centerY(), body.right, body.bottom)
        tlCorner.draw(canvas)
        blCorner.draw(canvas)
        if (vertical) {
            // The tail centre follows dx but stays within the offsets. With bounds 0..200, a tail
            // 20 wide, no offsets and dx 150, the centre is min(190, 250) = 190, so the tail spans
            // 180..200.
            val cx = maxOf(b.left + offset.left + tw / 2, minOf(b.right - offset.right - tw / 2, b.centerX() + dx))
            // A top tail sits on the top edge of the bounds; a bottom tail starts where the
            // shortened body ends.
            val y = if (arrowAbsoluteGravity == Gravity.TOP) b.top else body.bottom
            tail.setBounds(cx - tw / 2, y, cx - tw / 2 + tw, y + th)
        } else {
            val cy = maxOf(b.top + offset.top + th / 2, minOf(b.bottom - offset.bottom - th / 2, b.centerY() + dy))
            val x = if (arrowAbsoluteGravity == Gravity.LEFT) b.left else body.right
            tail.setBounds(x, cy - th / 2, x + tw, cy - th / 2 + th)
        }
        tail.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        sections.forEach { it.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        sections.forEach { it.colorFilter = colorFilter }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
