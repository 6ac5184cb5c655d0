/*
 * Holds the text styles of universal widgets. Each style has a size, letter spacing, line height,
 * default weight and a function that turns a weight into a Typeface. The default function creates
 * a typeface from the weight's family and style flag.
 */
package com.vk.superapp.ui.uniwidgets.config

import android.content.Context
import android.graphics.Typeface

/**
 * The text styles of universal widgets.
 */
class SuperappTextStylesBridge(
    val titleLargeStyle: TextStyle = TextStyle(20f, 0f, 24, FontWeight.MEDIUM),
    val textRegular: TextStyle = TextStyle(15f, 0f, 20, FontWeight.REGULAR),
    val caption1Regular: TextStyle = TextStyle(13f, 0f, 16, FontWeight.REGULAR),
    val captionCaps1Semibold: TextStyle = TextStyle(13f, 0.02f, 16, FontWeight.MEDIUM),
    val headlineRegular: TextStyle = TextStyle(16f, 0f, 20, FontWeight.REGULAR),
    val subheadMedium: TextStyle = TextStyle(14f, 0f, 18, FontWeight.MEDIUM),
) {
    enum class FontWeight(val family: String, val style: Int) {
        REGULAR("sans-serif", Typeface.NORMAL),
        /**
         * Medium weight comes from the "sans-serif-medium" family, since Typeface style flags
         * offer only normal, bold and italic.
         */
        MEDIUM("sans-serif-medium", Typeface.NORMAL),
        /**
         * Bold asks for the bold style of plain sans-serif rather than a separate family.
         */
        BOLD("sans-serif", Typeface.BOLD)
    }

    /**
     * Size in sp, line height in dp.
     */
    class TextStyle(
        val size: Float,
        val letterSpacing: Float,
        val lineHeight: Int,
        val defaultWeight: FontWeight,
        val fontProvider: (Context, FontWeight) -> Typeface = { _, weight -> Typeface.create(weight.family, weight.style) }
    )
}
