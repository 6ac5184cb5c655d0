package com.vk.superapp.ui.uniwidgets

import android.content.Context
import android.text.Html

/**
 * Turns widget text with simple HTML styling (<b>, <i>, <font color>, ...) into styled text.
 */
class StyleParser(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun parse(text: String): CharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
