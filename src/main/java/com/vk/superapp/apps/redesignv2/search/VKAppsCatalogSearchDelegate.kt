/*
 * Runs the app-catalog search screen for a host fragment: it inflates the layout, adds a search
 * bar to the app bar, wires a paginated list to an adapter, and sends typed queries to a presenter
 * built with this view. The presenter calls back into the show and open methods to fill the list,
 * report errors or navigate. onViewCreated must run before showError, since it assigns the
 * lateinit searchRecycler that showError reads.
 */
package com.vk.superapp.apps.redesignv2.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.vk.core.ui.MilkshakeDecoration
import com.vk.core.util.Screen
import com.vk.core.view.AppBarShadowView
import com.vk.internal.core.ui.search.BaseMilkshakeSearchView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.search.VKAppsCatalogSearchAdapter
import com.vk.superapp.bridges.superappUiRouter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * F must be both a Fragment, for its context and activity, and a VKAppsCatalogFragmentImpl, for
 * opening sections.
 */
internal class VKAppsCatalogSearchDelegate<F>(
    private val fragment: F,
) : VKAppsCatalogSearchContract.View where F : Fragment,
                                           F : VKAppsCatalogFragmentImpl {

    override lateinit var searchRecycler: RecyclerPaginatedView
    private lateinit var searchView: BaseMilkshakeSearchView
    private lateinit var decoration: MilkshakeDecoration
    private lateinit var appBarLayout: AppBarLayout

    /**
     * The presenter receives this view when it is built, and the adapter is built from the same
     * presenter, so item actions in the list reach it.
     */
    override val presenter: VKAppsCatalogSearchContract.Presenter = VKAppsCatalogSearchPresenter(this)
    private val adapter = VKAppsCatalogSearchAdapter(presenter)

    /**
     * requireContext throws while the fragment is detached, so every method that reads context
     * needs an attached fragment.
     */
    override val context: Context get() = fragment.requireContext()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(context: Context, container: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.vk_apps_catalog_search_fragment, container, false)

    override fun onDestroyView() {
        // Only the presenter is notified here; the views stay assigned.
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, context: Context) {
        // Setup appbar
        appBarLayout = view.findViewById(R.id.app_bar_layout)

        searchView = BaseMilkshakeSearchView(context).apply {
            setHint(R.string.vk_search)
            setVoiceInputEnabled(true)
            setOnBackClickListener { fragment.activity?.onBackPressed() }
            if (Screen.isTabletUI(context)) {
                forceTranslateBack(false)
            }

            val headerBackgroundColor = R.attr.vk_header_background
            VkThemeHelperBase.setDynamicBackgroundColor(this, headerBackgroundColor)

            // Each query is trimmed before it reaches the presenter on the main thread, so "  maps
            // " arrives as "maps".
            observeQueryChangeEvents(200L)
                .map { it.text().trim().toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    presenter.onSearchQueryChanged(it)
                }
        }
        VkThemeHelperBase.setDynamicBackgroundColor(appBarLayout, R.attr.vk_header_background)
        appBarLayout.addView(searchView, AppBarLayout.LayoutParams(MATCH_PARENT, Screen.dp(56)))
        view.findViewById<AppBarShadowView>(R.id.shadow).setSeparatorAllowed(false)

        // The adapter that fills the list also supplies the decoration.
        decoration = MilkshakeDecoration(context).setProvider(adapter)

        // Setup recycler
        val searchListView = view.findViewById<RecyclerPaginatedView>(R.id.search_list)
        searchListView.recyclerView.addItemDecoration(decoration)
        searchListView.initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR).buildAndSet()
        searchListView.setAdapter(adapter)
        searchListView.setSwipeRefreshEnabled(false)

        // Any scroll callback hides the keyboard, so scrolling the results closes the keyboard.
        searchListView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled()
            }
        })

        // This is assigned before the presenter calls below, so an error raised while loading can
        // already reach searchRecycler.
        searchRecycler = searchListView

        presenter.onViewCreated()
        // The presenter is notified first and then asked to load, so the first load runs with the
        // view fully wired.
        presenter.reloadSearch()
    }

    // Hides the keyboard once the list is scrolled, if the search view exists
    private fun onListScrolled() {
        // Guards against scroll events arriving before onViewCreated has built the search view.
        if (::searchView.isInitialized) {
            searchView.hideKeyboard()
        }
    }

    override fun openApp(app: WebApiApplication, webViewUrl: String) {
        superappUiRouter.openWebApp(context, app, WebAppEmbeddedUrl(webViewUrl))
    }

    /**
     * The category opens as a catalog section in the host fragment, using its sectionId and title.
     */
    override fun openCategory(category: AppsCategory) {
        (fragment as VKAppsCatalogFragmentImpl).openSection(category.sectionId, category.title)
    }

    override fun showAppLoadingError() {
        // A short toast leaves the current list in place, unlike showError, which puts an error
        // view in the list.
        Toast.makeText(context, R.string.vk_common_network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showError() {
        searchRecycler.showError(null, VKAppsCatalogErrorViewConfigurationImpl(context))
    }

    override fun showSearchPlaceholder(sections: List<CatalogItem>) {
        // The placeholder sections replace whatever the adapter held before.
        adapter.setItems(sections)
    }

    override fun showSearchResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean) {
        // With isReload true the results replace the list; with false they are appended after the
        // items already shown, as for a further page.
        if (isReload) {
            adapter.setItems(items)
        } else {
            adapter.addItems(items)
        }
    }
}
