/*
 * Runs the app catalog search screen, switching its recycler between a placeholder of cached
 * sections while the query is blank and paged server results otherwise. The `searching` flag
 * records the current mode. Entering search drops the placeholder subscription and binds the
 * pagination helper to the recycler. Leaving search goes through `reloadSearch`, which unbinds the
 * helper and subscribes to the cache's state stream. `SearchDataProvider` fetches pages of 50 apps
 * by query and offset. `onViewCreated` must run first, because the other methods use the lateinit
 * `searchHelper`.
 */
package com.vk.superapp.apps.redesignv2.search

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.vk.core.util.lazyUnsafe
import com.vk.lists.EmptyViewConfiguration
import com.vk.lists.PaginationHelper
import com.vk.lists.build
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable

internal class VKAppsCatalogSearchPresenter(private val view: VKAppsCatalogSearchContract.View) :
    VKAppsCatalogSearchContract.Presenter {

    override val disposable: CompositeDisposable = CompositeDisposable()

    private val searchDataProvider: SearchDataProvider by lazyUnsafe { SearchDataProvider() }
    private var placeholderDisposable: Disposable? = null
    /**
     * Assigned only in onViewCreated, so calling onDestroyView or onSearchQueryChanged before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var searchHelper: PaginationHelper

    /**
     * True while server results are shown; the response handlers also read it, so results that
     * arrive after returning to the placeholder are dropped.
     */
    private var searching = false

    override fun onViewCreated() {
        searchHelper = PaginationHelper.createWithOffset(searchDataProvider)
            .setEmptyViewConfiguration(object : EmptyViewConfiguration() {

                override fun getErrorMessage(): CharSequence {
                    return view.context.getString(R.string.vk_search_empty)
                }
            })
            .setApiErrorsConfiguration(
                VKAppsCatalogErrorViewConfigurationImpl(view.context)
            )
            .build(view.searchRecycler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchHelper.unbind()
    }

    override fun onSearchQueryChanged(query: String) {
        // A blank query while already showing the placeholder does nothing, so repeated blank
        // input does not resubscribe to the cache.
        if (query.isBlank()) {
            if (searching) {
                searching = false
                reloadSearch()
            }
        } else {
            // Set before reload below, because reload and loadNext read this field when they build
            // the request.
            searchDataProvider.query = query
            if (!searching) {
                searching = true
                disposePlaceholderSubscription()
                // Removes the listener installed by reloadSearch, which would otherwise reload the
                // placeholder instead of the search.
                view.searchRecycler.setOnReloadRetryClickListener(null)
                searchHelper.bind(view.searchRecycler)
            }
            // Runs on every non-blank change, even when already searching, so each edit restarts
            // the results from offset 0.
            searchHelper.reload()
        }
    }

    override fun clearRecentApps() {
        superappApi.app.sendAppsClearRecents()
            .subscribe({ reloadPlaceholder() }, { WebLogger.e(it) })
            .disposeOnDetach()
    }

    override fun reloadSearch() {
        // With the query emptied, a pending response whose captured query was non-blank no longer
        // matches and is dropped.
        searchDataProvider.query = ""
        searchHelper.unbind()

        // Prevents two placeholder subscriptions from driving the same view at once.
        disposePlaceholderSubscription()

        placeholderDisposable = VKAppsCatalogSearchCache
            .getPlaceholderSectionsObservable()
            .subscribe { state ->
                when (state) {
                    is VKAppsCatalogSearchCache.State.Loading -> {
                        view.searchRecycler.showLoading()
                    }
                    is VKAppsCatalogSearchCache.State.Failure -> {
                        view.showError()
                        WebLogger.e(state.e)
                    }
                    is VKAppsCatalogSearchCache.State.Success -> {
                        view.searchRecycler.showList()
                        view.showSearchPlaceholder(state.data)
                    }
                }
            }
            .also { it.disposeOnDetach() }

        // Retry on the placeholder screen forces a cache reload rather than a search.
        view.searchRecycler.setOnReloadRetryClickListener { reloadPlaceholder() }
    }

    override fun openCategory(category: AppsCategory, sectionTrackCode: String, innerIndex: Int?) {
        view.openCategory(category)
    }

    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        view.openApp(appItem.app, appItem.webViewUrl)
    }

    private fun disposePlaceholderSubscription() {
        placeholderDisposable?.dispose()
        placeholderDisposable = null
    }

    /**
     * Asks the cache to fetch again and then resubscribes through reloadSearch, which shows
     * loading, failure or the new sections.
     */
    private fun reloadPlaceholder() {
        disposePlaceholderSubscription()
        VKAppsCatalogSearchCache.reloadPlaceholder()
        reloadSearch()
    }

    private inner class SearchDataProvider :
        PaginationHelper.PagedDataProviderWithOffset<AppsSearchResponse> {

        var query: String = ""

        override fun loadNext(offset: Int, helper: PaginationHelper): Observable<AppsSearchResponse> {
            return superappApi.app.sendAppsSearch(query, offset = offset, count = 50)
        }

        override fun reload(helper: PaginationHelper, refresh: Boolean): Observable<AppsSearchResponse> {
            // Always restarts at offset 0 and ignores the refresh flag.
            return superappApi.app.sendAppsSearch(query, offset = 0, count = 50)
        }

        override fun onNewData(
            observable: Observable<AppsSearchResponse>,
            isRefresh: Boolean,
            helper: PaginationHelper?,
        ) {
            // Captured per request. For example, if "ma" is typed and then "map", a late response
            // for "ma" fails the comparison below and is discarded.
            val requestQuery = query
            observable.doOnError(WebLogger::e).subscribe({ response ->
                if (!searching || query != requestQuery) return@subscribe
                view.showSearchResults(
                    items = response.apps.map { app ->
                        CatalogItem.Section.SingleApp(
                            SectionAppItem(app, "", null, null, ""),
                            ""
                        )
                    },
                    isReload = isRefresh
                )
                // Passes the number of apps received: the next page starts after them.
                helper?.incrementPage(response.apps.size)

                // A reload replaces the list, so scrolling to the top shows the new results from
                // their first item.
                if (isRefresh) {
                    view.searchRecycler.getRecyclerView()?.scrollToPosition(0)
                }
            }, {
                // Errors for stale queries, or those arriving after search ended, are only logged
                // by doOnError and not shown.
                if (searching && query == requestQuery) view.showError()
            }).disposeOnDetach()
        }
    }
}
