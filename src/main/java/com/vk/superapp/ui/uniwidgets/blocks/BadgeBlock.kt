/*
 * A badge's text, kind and alignment, with the horizontal and vertical alignment enums.
 */
package com.vk.superapp.ui.uniwidgets.blocks

data class BadgeBlock(val text: String, val type: Type, val alignment: HorizontalAlignment) {
    enum class Type { NEW, DISCOUNT }
}

enum class HorizontalAlignment { LEFT, CENTER, RIGHT }

enum class VerticalAlign { TOP, CENTER, BOTTOM }
