/*
 * Declares the view and presenter pair for a catalog section's details screen. The view exposes
 * the paginated recycler and ways to show results, a list error, an app loading error, or open an
 * app. The presenter takes the view-created and reload calls plus app clicks, and gives empty
 * attach and detach defaults.
 */
package com.vk.superapp.apps.redesignv2.details

import android.content.Context
import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract

internal interface VKAppsCatalogSectionDetailsContract : VKAppsCatalogBaseContract {

    interface View : VKAppsCatalogBaseContract.View<Presenter> {

        var detailsRecycler: RecyclerPaginatedView

        fun showDetailsResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean)

        fun showError()

        fun showAppLoadingError()

        fun openApp(app: WebApiApplication, webViewUrl: String)

        override fun onAttach(context: Context) {}
    }

    interface Presenter : VKAppsCatalogBaseContract.Presenter, AppClickListener {

        fun onViewCreated()

        fun reloadDetails()

        /**
         * Overrides with the base contract's default so implementers such as the presenter can
         * still call super.onDestroyView() before their own cleanup.
         */
        override fun onDestroyView() = super.onDestroyView()

        override fun onAttach() {}

        override fun onDetach() {}
    }
}
