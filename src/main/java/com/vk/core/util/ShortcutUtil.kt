package com.vk.core.util

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

object ShortcutUtil {
    /** Whether the launcher can pin a shortcut to the home screen. */
    fun isShortcutsSupported(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
