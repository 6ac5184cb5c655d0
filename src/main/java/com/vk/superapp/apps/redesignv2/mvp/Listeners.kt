/*
 * Callback contracts for the catalog screens. A tapped app or category goes to its listener with
 * the track code of the section it was in. The analytics receiver gets the same clicks, plus the
 * track codes and categories that were shown.
 */
package com.vk.superapp.apps.redesignv2.mvp

import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem

interface AppClickListener {
    /**
     * innerIndex defaults to null, so callers that have no index for the item may leave it out.
     */
    fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int? = null)
}

interface CategoryClickListener {
    fun openCategory(category: AppsCategory, sectionTrackCode: String, innerIndex: Int? = null)
}

/** Takes the catalog's clicks and the track codes it showed, for the host's statistics. */
interface AnalyticsInfoReceiver {
    fun initialize(recyclerView: RecyclerView)

    fun onItemClicked(sectionTrackCode: String, innerIndex: Int?, isApp: Boolean)

    fun onTrackCodesCollected(trackCodes: Set<String>)

    fun onCategoriesCollected(categories: Map<String, List<CatalogItem.Section.Category>>)
}
