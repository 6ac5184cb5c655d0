/*
 * Contract of the catalog search screen. The presenter takes query changes, reloads, clearing of
 * recent apps and app or category clicks, since it is also both click listeners. It drives the
 * view, which shows the placeholder sections or paged search results, opens apps and categories,
 * and reports errors.
 */
package com.vk.superapp.apps.redesignv2.search

import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract

internal interface VKAppsCatalogSearchContract : VKAppsCatalogBaseContract {

    interface View : VKAppsCatalogBaseContract.View<Presenter> {
        var searchRecycler: RecyclerPaginatedView

        fun openApp(app: WebApiApplication, webViewUrl: String)
        fun openCategory(category: AppsCategory)
        fun showAppLoadingError()
        fun showError()
        fun showSearchPlaceholder(sections: List<CatalogItem>)
        fun showSearchResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean)
    }

    interface Presenter : VKAppsCatalogBaseContract.Presenter, AppClickListener, CategoryClickListener {
        fun onViewCreated()
        fun onSearchQueryChanged(query: String)
        fun clearRecentApps()
        fun reloadSearch()
    }
}
