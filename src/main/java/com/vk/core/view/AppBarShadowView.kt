package com.vk.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vk.core.util.Screen

/** The thin line under an app bar; with the separator not allowed it takes no room. */
class AppBarShadowView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(SHADOW_COLOR)
    }

    fun setSeparatorAllowed(allowed: Boolean) {
        visibility = if (allowed) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Screen.dp(1))

    private companion object {
        const val SHADOW_COLOR = 0x1F000000
    }
}
