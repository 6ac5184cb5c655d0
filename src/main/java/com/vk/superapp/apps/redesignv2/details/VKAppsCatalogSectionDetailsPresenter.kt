/*
 * Loads the apps of one catalog section page by page and sends them to the details view.
 * onViewCreated builds a PaginationHelper from a lazily created data provider and binds it to the
 * view's recycler. Both the first load and reloads request 50 apps starting from offset 0, and
 * later pages request from the helper's offset. Each response's first section is turned into
 * single-app catalog items. An error is logged and shown on the list.
 */
package com.vk.superapp.apps.redesignv2.details

import com.vk.core.util.lazyUnsafe
import com.vk.lists.PaginationHelper
import com.vk.lists.buildAndBind
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class VKAppsCatalogSectionDetailsPresenter(
    private val view: VKAppsCatalogSectionDetailsContract.View,
    private val sectionId: String
) : VKAppsCatalogSectionDetailsContract.Presenter {

    override val disposable = CompositeDisposable()

    private val dataProvider by lazyUnsafe { createSectionDetailsDataProvider() }

    /**
     * Assigned only in onViewCreated; calling reloadDetails or onDestroyView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sectionDetailsPaginationHelper: PaginationHelper

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinds the helper from the recycler after the base cleanup has run.
        sectionDetailsPaginationHelper.unbind()
    }

    override fun onViewCreated() {
        val builder = PaginationHelper.createWithOffset(dataProvider)
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl(view.context))

        sectionDetailsPaginationHelper = builder.buildAndBind(view.detailsRecycler)
    }

    override fun reloadDetails() {
        sectionDetailsPaginationHelper.reload()
    }

    /**
     * Uses only the app and its web view URL; the track code and inner index are not passed on.
     */
    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        view.openApp(appItem.app, appItem.webViewUrl)
    }

    private fun createSectionDetailsDataProvider(): PaginationHelper.PagedDataProviderWithOffset<List<AppsSection>> = object : PaginationHelper.PagedDataProviderWithOffset<List<AppsSection>> {
        override fun loadNext(
            offset: Int,
            helper: PaginationHelper
        ): Observable<List<AppsSection>> {
            // Requests a page of 50 apps for this section, starting at the given offset.
            return superappApi.app.sendGetVkApps(sectionId, 50, offset)
        }

        override fun onNewData(
            observable: Observable<List<AppsSection>>,
            isReset: Boolean,
            helper: PaginationHelper?
        ) {
            // first() throws NoSuchElementException on an empty response list. That error reaches
            // the error callback, so the view shows its error state.
            observable
                .map { it.first() }
                .map { section ->
                    section.items.map { application ->
                        CatalogItem.Section.SingleApp(
                            SectionAppItem(application, "", null, null, ""),
                            ""
                        )
                    }
                }
                .doOnError { WebLogger.e(it) }
                .subscribe({ items ->
                    view.showDetailsResults(items, isReset)
                    // Tells the helper how many items this page produced, after the view has
                    // already received them.
                    sectionDetailsPaginationHelper.incrementPage(items.size)
                }, { view.showError() })
                .disposeOnDetach()
        }

        override fun reload(
            helper: PaginationHelper,
            isPullToRefresh: Boolean
        ): Observable<List<AppsSection>> {
            // A reload always restarts at offset 0 with the same page size of 50, whatever
            // isPullToRefresh is.
            return superappApi.app.sendGetVkApps(sectionId, 50, 0)
        }
    }
}
