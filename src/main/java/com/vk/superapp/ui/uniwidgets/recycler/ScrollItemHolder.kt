package com.vk.superapp.ui.uniwidgets.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen
import com.vk.superapp.ui.utils.DrawableUtils

abstract class ScrollItemHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(itemBlock: T)

    /**
     * A ripple shows on touch only for items that do something.
     */
    fun setRipple(enabled: Boolean) {
        itemView.background = if (enabled) DrawableUtils.getRippleDrawable(itemView.context, FloatArray(8) { Screen.dpFloat(8) }) else null
    }
}
