package com.vk.superapp.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

object DrawableUtils {

    /**
     * A touch ripple clipped to the rounded rectangle of [radii] (x/y pairs, clockwise from top
     * left).
     */
    @Suppress("UNUSED_PARAMETER")
    fun getRippleDrawable(context: Context, radii: FloatArray): Drawable =
        RippleDrawable(ColorStateList.valueOf(0x1F000000), null, getRoundedDrawable(Color.WHITE, radii))

    fun getRoundedDrawable(color: Int, radii: FloatArray): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadii = radii
    }
}
