/*
 * Gives the medium-weight system sans-serif typeface; the context goes unused.
 */
package com.vk.core.util

import android.content.Context
import android.graphics.Typeface

object FontUtils {
    @Suppress("UNUSED_PARAMETER")
    fun robotoMedium(context: Context): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
