/*
 * Reports whether the device runs Android 9 (Pie) or later.
 */
package com.vk.core.util

import android.os.Build

object OsUtil {
    fun isAtLeastPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
