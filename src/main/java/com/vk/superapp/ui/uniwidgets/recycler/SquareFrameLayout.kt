/*
 * A frame layout measured from its width alone.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.content.Context
import android.widget.FrameLayout

/**
 * As tall as it is wide.
 */
class SquareFrameLayout(context: Context) : FrameLayout(context) {
    /**
     * Passes the width spec as the height spec, so with an exact width the height equals it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = super.onMeasure(widthMeasureSpec, widthMeasureSpec)
}
