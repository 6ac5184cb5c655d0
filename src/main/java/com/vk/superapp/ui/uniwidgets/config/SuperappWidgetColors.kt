/*
 * Supplies the fixed palette of universal widgets. Each getter takes a Context it does not read
 * and returns either an ARGB colour or a drawable resource id, with null meaning none.
 */
package com.vk.superapp.ui.uniwidgets.config

import android.content.Context
import android.graphics.Color
import com.vk.superapp.ui.widgets.R

/**
 * The colours of universal widgets: ARGB values, or drawable resources for backgrounds (null for
 * none).
 */
@Suppress("UNUSED_PARAMETER")
class SuperappWidgetColors {
    fun getWidgetBackground(context: Context): Int? = null
    fun getWidgetBgColor(context: Context): Int = Color.WHITE
    fun getWidgetTitleColor(context: Context): Int = TEXT_SECONDARY
    fun getTextSecondaryColor(context: Context): Int = TEXT_SECONDARY
    fun getAccentColor(context: Context): Int = ACCENT
    fun getIconTertiaryColor(context: Context): Int = 0xFFAEB7C2.toInt()
    fun getImagePlaceholderColor(context: Context): Int = 0xFFF2F3F5.toInt()
    fun getSeparatorColor(context: Context): Int? = 0xFFE1E3E6.toInt()
    /**
     * The top byte 0x14 is the alpha, so borders are black at 20 of 255 opacity.
     */
    fun getImageBorderColor(context: Context): Int? = 0x14000000

    /**
     * Unlike the colour getters, the button backgrounds return drawable resource ids; tertiary and
     * outline buttons get none.
     */
    fun getButtonPrimaryBackground(context: Context): Int? = R.drawable.vk_superapp_button_primary_bg
    fun getButtonSecondaryBackground(context: Context): Int? = R.drawable.vk_superapp_button_secondary_bg
    fun getButtonTertiaryBackground(context: Context): Int? = null
    fun getButtonOutlineBackground(context: Context): Int? = null
    fun getButtonPrimaryForeground(context: Context): Int = Color.WHITE
    fun getButtonSecondaryForeground(context: Context): Int = ACCENT
    fun getButtonTertiaryForeground(context: Context): Int = ACCENT
    fun getButtonOutlineForeground(context: Context): Int = ACCENT

    private companion object {
        /**
         * In Kotlin, ARGB literals with the top bit set exceed Int.MAX_VALUE and are Longs; toInt
         * keeps the bits, giving a negative Int.
         */
        const val ACCENT = 0xFF2688EB.toInt()
        const val TEXT_SECONDARY = 0xFF818C99.toInt()
    }
}
