package com.vk.superapp.apps.redesignv2.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.bridges.superappImage

/** A holder inflated from [layout] that keeps the [item] it shows. */
abstract class BaseCatalogTypedViewHolder<T : Any>(@LayoutRes layout: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    lateinit var item: T
        private set

    fun bind(item: T) {
        this.item = item
        onBind(item)
    }

    abstract fun onBind(item: T)
}

/** Puts the app's image view into the container [id] of this holder. */
fun RecyclerView.ViewHolder.createImageController(@IdRes id: Int): VKImageController<View> {
    val container = itemView.findViewById<ViewGroup>(id)
    val controller = superappImage.factory.create(container.context)
    container.addView(controller.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    return controller
}
