package com.vk.palette

import android.content.Context
import android.util.TypedValue
import android.view.Window
import com.vk.core.ui.themes.NavigationBarStyle

object VkThemeHelperBase {
    /** The colour [attr] holds in the context's theme (0 when the theme doesn't set it). */
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun updateNavigationBarByStyle(window: Window, style: NavigationBarStyle) {
        window.navigationBarColor = style.color
    }
}
