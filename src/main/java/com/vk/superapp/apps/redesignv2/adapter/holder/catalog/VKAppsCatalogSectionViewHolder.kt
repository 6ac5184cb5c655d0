package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder

/** A holder of one catalog row. */
abstract class VKAppsCatalogSectionViewHolder<T : CatalogItem>(@LayoutRes layout: Int, parent: ViewGroup) :
    BaseCatalogTypedViewHolder<T>(layout, parent)

/** How many custom items one page of a paginated section holds. */
interface ItemsPerPageCountProvider {
    val itemsPerPageCount: Int
}
