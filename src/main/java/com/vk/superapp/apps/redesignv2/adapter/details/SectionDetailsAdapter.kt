/*
 * Lists the apps of one catalog section. Each row uses the same single-app holder, and taps go to
 * the given click listener.
 */
package com.vk.superapp.apps.redesignv2.adapter.details

import android.view.ViewGroup
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItemsAdapter
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.SingleAppViewHolder
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener

/** The apps of one catalog section, one row each. */
internal class SectionDetailsAdapter(private val listener: AppClickListener) : CatalogItemsAdapter() {
    /**
     * Every view type gets a SingleAppViewHolder, so each item here must be a SingleApp. Another
     * item type fails the cast when it is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SingleAppViewHolder(parent, listener)
}
