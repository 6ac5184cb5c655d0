package com.vk.core.util

import android.content.res.Resources
import kotlin.math.roundToInt

object Screen {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    fun dp(value: Int): Int = dp(value.toFloat())

    fun dp(value: Float): Int = (value * density).roundToInt()

    fun dpFloat(value: Int): Float = value * density
}
