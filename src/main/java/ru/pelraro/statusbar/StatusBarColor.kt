package ru.pelraro.statusbar

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

object StatusBarColor {

    /**
     * null means nothing has been saved yet. Only the first applyColor call records the window's own
     * colors, so repeated calls keep the original; restoreColor puts them back and forgets them.
     */
    private var savedColor: Int? = null
    private var savedNavigationColor: Int = 0

    @JvmStatic
    fun applyColor(activity: Activity) {
        if (savedColor == null) {
            savedColor = activity.window.statusBarColor
            savedNavigationColor = activity.window.navigationBarColor
        }
        activity.window.setWindowColor(activity.resources.getColor(R.color.status_bar))
    }

    @JvmStatic
    fun restoreColor(activity: Activity) {
        // Does nothing if applyColor never ran.
        savedColor?.let { activity.window.setWindowColor(it, savedNavigationColor) }
        savedColor = null
    }

    private fun Window.setWindowColor(color: Int, navigationColor: Int = color) {
        // Translucent status must be cleared and system-bar backgrounds enabled, or the colors set
        // below are not drawn.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        navigationBarColor = navigationColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = decorView.systemUiVisibility
            // Light colors get dark status bar icons
            flags = if (ColorUtils.calculateLuminance(color) > 0.4f) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags.clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            decorView.systemUiVisibility = flags
        }
    }

    /**
     * Clears the bits only when they are set; xor on unset bits would add them instead.
     */
    private fun Int.clearFlag(flag: Int): Int {
        return if ((this and flag) != 0) {
            this xor flag
        } else {
            this
        }
    }
}
