package com.vk.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

/**
 * Pages a list by offset: [reload] asks the provider for the first page, scrolling near the end of
 * the bound view asks for the next one at the offset that [incrementPage] has advanced to. A page
 * of no items ends the paging until the next reload.
 */
class PaginationHelper private constructor(
    private val loadPage: (helper: PaginationHelper, offset: Int, isFirstPage: Boolean) -> Unit,
    private val apiErrorsConfiguration: EmptyViewConfiguration?,
    private val emptyViewConfiguration: EmptyViewConfiguration?
) {
    interface PagedDataProviderWithOffset<T : Any> {
        fun loadNext(offset: Int, helper: PaginationHelper): Observable<T>
        fun reload(helper: PaginationHelper, isPullToRefresh: Boolean): Observable<T>
        fun onNewData(observable: Observable<T>, isFirstPage: Boolean, helper: PaginationHelper?)
    }

    class Builder<T : Any> internal constructor(private val provider: PagedDataProviderWithOffset<T>) {
        private var apiErrorsConfiguration: EmptyViewConfiguration? = null
        private var emptyViewConfiguration: EmptyViewConfiguration? = null

        fun setApiErrorsConfiguration(configuration: EmptyViewConfiguration) = apply { apiErrorsConfiguration = configuration }
        fun setEmptyViewConfiguration(configuration: EmptyViewConfiguration) = apply { emptyViewConfiguration = configuration }

        internal fun create() = PaginationHelper({ helper, offset, isFirstPage ->
            val page = if (isFirstPage) provider.reload(helper, false) else provider.loadNext(offset, helper)
            provider.onNewData(helper.track(page, isFirstPage), isFirstPage, helper)
        }, apiErrorsConfiguration, emptyViewConfiguration)
    }

    private var view: RecyclerPaginatedView? = null
    private var offset = 0
    private var isLoading = false
    private var hasMore = true
    private var lastPageSize = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            if (itemCount > 0 && manager.findLastVisibleItemPosition() >= itemCount - PRELOAD_DISTANCE) loadNext()
        }
    }

    /** Advances the offset by the [count] items of the page just received. */
    fun incrementPage(count: Int) {
        offset += count
        lastPageSize = count
        hasMore = count > 0
    }

    fun reload() {
        offset = 0
        hasMore = true
        loadPage(this, 0, true)
    }

    private fun loadNext() {
        if (!isLoading && hasMore && view != null) loadPage(this, offset, false)
    }

    fun bind(view: RecyclerPaginatedView) {
        unbind()
        this.view = view
        view.setApiErrorsConfiguration(apiErrorsConfiguration)
        view.setOnReloadRetryClickListener { reload() }
        view.recyclerView.addOnScrollListener(scrollListener)
    }

    fun unbind() {
        view?.recyclerView?.removeOnScrollListener(scrollListener)
        view = null
        isLoading = false
    }

    /** Keeps the loading state and shows loading, then the list or the empty view on the bound view. */
    private fun <T : Any> track(page: Observable<T>, isFirstPage: Boolean): Observable<T> = page
        .doOnSubscribe {
            isLoading = true
            if (isFirstPage) view?.showLoading()
        }
        .doAfterNext {
            val empty = isFirstPage && lastPageSize == 0
            if (empty && emptyViewConfiguration != null) view?.showEmpty(emptyViewConfiguration) else view?.showList()
        }
        .doFinally { isLoading = false }

    companion object {
        private const val PRELOAD_DISTANCE = 3

        fun <T : Any> createWithOffset(provider: PagedDataProviderWithOffset<T>) = Builder(provider)
    }
}

/** Builds the helper and binds it to [view]; the first page still waits for [PaginationHelper.reload]. */
fun PaginationHelper.Builder<*>.buildAndBind(view: RecyclerPaginatedView): PaginationHelper = create().also { it.bind(view) }

/** Builds the helper for [view] without binding it: [PaginationHelper.bind] attaches it later. */
fun PaginationHelper.Builder<*>.build(@Suppress("UNUSED_PARAMETER") view: RecyclerPaginatedView): PaginationHelper = create()
