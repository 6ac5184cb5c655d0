/*
 * The decoration works in two passes over the same test: getItemOffsets opens a gap of
 * separatorTopMargin above each block start, and onDraw then draws a thin line across the list's
 * padded width in the middle of that gap. Both builder setters return the decoration, so they can
 * be chained before it is added to the RecyclerView.
 */
package com.vk.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen

/**
 * Splits a list into blocks: an item that its [Provider] says starts a block gets a separator line
 * above it, [setSeparatorTopMargin] pixels over the item.
 */
class MilkshakeDecoration(context: Context) : RecyclerView.ItemDecoration() {

    interface Provider {
        fun isBlockStart(position: Int): Boolean
    }

    private var provider: Provider? = null
    private var separatorTopMargin = 0
    private val paint = Paint().apply {
        color = SEPARATOR_COLOR
        strokeWidth = Screen.dpFloat(0.5f)
    }

    fun setSeparatorTopMargin(margin: Int) = apply { separatorTopMargin = margin }

    fun setProvider(provider: Provider) = apply { this.provider = provider }

    private fun startsBlock(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 never counts, so the list never begins with a separator; a view with no
        // adapter position (-1) is also skipped, as is every item while no provider is set.
        return position > 0 && provider?.isBlockStart(position) == true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (startsBlock(parent, view)) outRect.top = separatorTopMargin
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!startsBlock(parent, child)) continue
            // Puts the line halfway through the gap: with a margin of 16 and a child top of 200, y
            // = 192.
            val y = child.top - separatorTopMargin / 2f
            canvas.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }

    private companion object {
        const val SEPARATOR_COLOR = 0x1F000000
    }
}
