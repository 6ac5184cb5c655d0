/*
 * Keeps the search screen's placeholder sections in a process-wide object. One API request turns
 * the catalog-search response into catalog items. It publishes Loading, then Success or Failure,
 * on a BehaviorSubject, which replays the latest state to each new subscriber.
 * getPlaceholderSectionsObservable starts a load when needed and returns that subject. clear swaps
 * in a new subject, so anyone still subscribed to the old one gets no further states and must ask
 * again.
 */
package com.vk.superapp.apps.redesignv2.search

import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategoriesSection
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalCellListSection
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The search screen's placeholder (the sections shown before a query: recent apps, categories),
 * loaded once and kept until [clear] or [reloadPlaceholder].
 */
internal object VKAppsCatalogSearchCache {

    sealed class State {
        object Loading : State()
        class Failure(val e: Throwable) : State()
        class Success(val data: List<CatalogItem>) : State()
    }

    private var state = BehaviorSubject.create<State>()
    private var loading: Disposable? = null

    /** Starts loading unless the placeholder is loaded or loading. */
    fun loadPlaceholder() {
        // loading stays set after the request ends, so a placeholder that is running or loaded is
        // not fetched again. Only a Failure, or a null loading after clear, lets a new request
        // start.
        if (loading != null && state.value !is State.Failure) return
        state.onNext(State.Loading)
        loading = superappApi.app.sendAppsGetMiniAppsCatalogSearch()
            .map(::toCatalogItems)
            .subscribe({ state.onNext(State.Success(it)) }, { state.onNext(State.Failure(it)) })
    }

    fun reloadPlaceholder() {
        clear()
        loadPlaceholder()
    }

    fun clear() {
        loading?.dispose()
        loading = null
        // A fresh subject, so a reload does not replay the old Success or Failure to new
        // subscribers.
        state = BehaviorSubject.create()
    }

    fun getPlaceholderSectionsObservable(): io.reactivex.rxjava3.core.Observable<State> {
        loadPlaceholder()
        return state
    }

    /**
     * Each section becomes its header, if it has one, followed by its rows. For example, a
     * horizontal list with a header and 3 apps gives 4 items. Other section types give only their
     * header. Only a horizontal-list header is clearable.
     */
    private fun toCatalogItems(response: AppsCatalogSectionsResponse): List<CatalogItem> = response.sections.flatMap { section ->
        val header = section.header?.let { CatalogItem.Header.Regular(section.id, section.trackCode, it, clearable = section is AppsHorizontalCellListSection) }
        val rows = when (section) {
            is AppsHorizontalCellListSection -> section.apps.map { CatalogItem.Section.SingleApp(it, section.trackCode) }
            is AppsCategoriesSection -> section.categories.map { CatalogItem.Section.Category(it, section.trackCode) }
            else -> emptyList()
        }
        listOfNotNull(header) + rows
    }
}
