/*
 * Builds the search screen's row holders. Headers get a clear action that calls
 * presenter.clearRecentApps, categories go to the category holder, and every other row is a single
 * app whose clicks reach the same presenter.
 */
package com.vk.superapp.apps.redesignv2.adapter.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItemsAdapter
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.CategoryViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HeaderViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.SingleAppViewHolder
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchContract

/** The search screen: the placeholder (headers, apps, categories), then the found apps. */
internal class VKAppsCatalogSearchAdapter(private val presenter: VKAppsCatalogSearchContract.Presenter) : CatalogItemsAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Passing onClear lets clearable Regular headers here show their clear button.
        CatalogItem.VIEW_TYPE_HEADER -> HeaderViewHolder(parent) { presenter.clearRecentApps() }
        // Every type other than header and category becomes a SingleAppViewHolder, so such items
        // must be SingleApp rows.
        4 -> CategoryViewHolder(parent, presenter)
        else -> SingleAppViewHolder(parent, presenter)
    }
}
