/*
 * Passes the dp value straight to Screen.dp and returns its result.
 */
package com.vk.api.sdk.utils

import com.vk.core.util.Screen

object VKUtils {
    fun dp(dp: Int): Int = Screen.dp(dp)
}
