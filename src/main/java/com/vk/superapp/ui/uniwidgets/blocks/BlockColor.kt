package com.vk.superapp.ui.uniwidgets.blocks

import android.content.Context

/**
 * A colour a widget's JSON may give text or icons; DEFAULT keeps the view's own.
 */
enum class BlockColor(private val argb: Long?) {
    DEFAULT(null),
    PRIMARY(0xFF000000),
    SECONDARY(0xFF818C99),
    ACCENT(0xFF2688EB);

    @Suppress("UNUSED_PARAMETER")
    fun toColorInt(context: Context): Int? = argb?.toInt()
}
