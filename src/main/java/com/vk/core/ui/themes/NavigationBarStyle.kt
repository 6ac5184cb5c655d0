package com.vk.core.ui.themes

import androidx.annotation.ColorInt

/**
 * The navigation bar look a window takes while it is shown.
 */
class NavigationBarStyle(@ColorInt val color: Int)
