/*
 * Declares the two sides of the main catalog screen. The View is what the presenter drives:
 * opening apps, categories, sections and URLs, and showing rows, stubs, errors and counter
 * updates. The Presenter also takes the row clicks, because it is an AppClickListener and a
 * CategoryClickListener. VKAppsCatalogAdapter hands it to each row holder.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract
import com.vk.superapp.apps.redesignv2.view.CatalogRecyclerPaginatedView

interface VKAppsCatalogContract : VKAppsCatalogBaseContract {

    interface View : VKAppsCatalogBaseContract.View<Presenter> {
        /**
         * Settable, so the view can assign the paginated list it shows rows in.
         */
        var catalogRecycler: CatalogRecyclerPaginatedView

        fun openApp(app: WebApiApplication, webViewUrl: String)
        fun openCategory(category: AppsCategory)
        fun openSection(sectionId: String, title: String?)
        fun openAllCategories()
        fun openUrl(url: String)
        fun showAppLoadingError()
        fun showDefaultStubs()
        fun showError()
        /**
         * Rows arrive as CatalogItem lists ready for VKAppsCatalogAdapter.
         */
        fun showSections(items: List<CatalogItem>, isReload: Boolean)
        /**
         * The update maps each custom item's name to its new counter, which may be null.
         */
        fun updateCounters(update: CatalogBadgeInfoUpdate)
        fun updateSections(items: List<CatalogItem>)
    }

    /**
     * VKAppsCatalogAdapter hands this presenter to the row holders as their click target.
     */
    interface Presenter : VKAppsCatalogBaseContract.Presenter, AppClickListener, CategoryClickListener {
        /**
         * Nullable, so it may be left unset.
         */
        var analyticsInfoReceiver: AnalyticsInfoReceiver?

        fun onHorizontalCellItemClicked(item: SectionAppItem, sectionTrackCode: String, innerIndex: Int)
        /**
         * Like the horizontal-cell click, this carries the section's track code and the item's
         * index within the section.
         */
        fun onCustomItemClicked(item: CustomItem, sectionTrackCode: String, innerIndex: Int)
        fun onViewCreated()
        fun reloadCatalog()
        fun updateCounters(update: CatalogBadgeInfoUpdate)
        /**
         * Both webAction and innerIndex may be null. The section track code is always given.
         */
        fun handleAction(webAction: WebAction?, title: String?, sectionTrackCode: String, innerIndex: Int?)
    }
}
