/*
 * Converts dp to pixels using the system display density, and reads screen traits from a context's
 * configuration.
 */
package com.vk.core.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import kotlin.math.roundToInt

object Screen {
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun dp(dp: Int): Int = dp(dp.toFloat())

    /**
     * Rounds to the nearest pixel: 1.5 dp at density 2.0 gives 3, and 0.3 dp at density 1.5 gives
     * 0.
     */
    fun dp(dp: Float): Int = (dp * density).roundToInt()

    fun dpFloat(dp: Int): Float = dp * density

    fun dpFloat(dp: Float): Float = dp * density

    /** A tablet layout: the smallest screen side is at least 600 dp. */
    fun isTabletUI(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The identifier is 0 when the platform dimen is not found, and then the height is 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun isOrientationVertical(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
