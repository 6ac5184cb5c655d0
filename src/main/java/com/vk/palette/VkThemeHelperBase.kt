package com.vk.palette

import android.view.Window
import com.vk.core.ui.themes.NavigationBarStyle

object VkThemeHelperBase {
    fun updateNavigationBarByStyle(window: Window, style: NavigationBarStyle) {
        window.navigationBarColor = style.color
    }
}
