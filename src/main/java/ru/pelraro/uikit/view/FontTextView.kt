package ru.pelraro.uikit.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Sets the text's typeface; null keeps the current one. */
    fun applyFont(typeface: Typeface?) {
        if (typeface != null) {
            setTypeface(typeface)
        }
    }

    companion object {
        /** The typeface of an app font, from the system's families. */
        @JvmStatic
        fun fontOf(font: Fonts): Typeface = when (font) {
            Fonts.FONT_ROBOTO_MEDIUM -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            Fonts.ROBOTO_REGULAR_TTF -> Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }
}
