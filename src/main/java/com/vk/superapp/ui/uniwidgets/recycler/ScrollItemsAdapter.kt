/*
 * Adapts a fixed list of items to a RecyclerView. Every holder gets a fresh vertical LinearLayout
 * built in code; subclasses choose its width and fill it in createHolder. Binding passes the item
 * at each position to the holder's bind.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands each holder a vertical LinearLayout, as wide as the list when [useWideHolders] says so.
 */
abstract class ScrollItemsAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<ScrollItemHolder<T>>() {

    abstract fun useWideHolders(): Boolean

    abstract fun createHolder(view: ViewGroup): ScrollItemHolder<T>

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollItemHolder<T> =
        createHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // MATCH_PARENT makes each item as wide as the list; WRAP_CONTENT lets each item take
            // only the width its content needs.
            val width = if (useWideHolders()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ScrollItemHolder<T>, position: Int) = holder.bind(items[position])
}
