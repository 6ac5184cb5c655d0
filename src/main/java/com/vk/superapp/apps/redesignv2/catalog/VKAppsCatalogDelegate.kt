/*
 * Runs the apps catalog screen for a host fragment by building its views and letting a presenter
 * drive what they show. The delegate creates the presenter with itself as the view. onViewCreated
 * wires the toolbar, a skeleton stub list and the paginated catalog list, then asks the presenter
 * to load. The presenter calls back through showDefaultStubs, showSections and showError, which
 * swap the skeleton list for real content or an error. Navigation requests go to the fragment or
 * to the superapp bridges. The lateinit views exist only after onViewCreated, so no view callback
 * may run before it.
 */
package com.vk.superapp.apps.redesignv2.catalog

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.MilkshakeDecoration
import com.vk.core.util.Screen
import com.vk.core.view.AppBarShadowView
import com.vk.lists.AbstractPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.VKAppsCatalogAdapter
import com.vk.superapp.apps.redesignv2.adapter.catalog.VKAppsCatalogSkeletonAdapter
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.view.CatalogRecyclerPaginatedView
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.utils.SingleScrollDirectionEnforcer

/**
 * F must be both a Fragment and a VKAppsCatalogFragmentImpl, so one reference gives requireContext
 * and activity as well as openSearch, openSection and openAllCategories.
 */
class VKAppsCatalogDelegate<F>(val fragment: F) : VKAppsCatalogContract.View
        where F : Fragment, F : VKAppsCatalogFragmentImpl {

    companion object {
        /**
         * Eight dp converted to pixels once, used as the separator top margin in both lists.
         */
        private val separatorMargin = Screen.dp(8)
    }

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var stubRecycler: RecyclerView
    private lateinit var decoration: MilkshakeDecoration
    override lateinit var catalogRecycler: CatalogRecyclerPaginatedView

    // The presenter is built during construction with this delegate as its view, and
    // catalogAdapter receives it too, so item actions reach the same presenter.
    override val presenter: VKAppsCatalogContract.Presenter = VKAppsCatalogPresenter(this)

    private val skeletonAdapter = VKAppsCatalogSkeletonAdapter()
    private val catalogAdapter = VKAppsCatalogAdapter(presenter)

    // requireContext throws IllegalStateException when the fragment is not attached, so the open
    // and toast methods that read this need an attached fragment.
    override val context: Context
        get() = fragment.requireContext()

    override fun onCreateView(context: Context, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.vk_apps_catalog_fragment, container, false)
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    override fun onViewCreated(view: View, context: Context) {
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon = VkThemeHelperBase.getDrawable(
            context,
            R.drawable.vk_icon_arrow_left_outline_28,
            R.attr.vk_header_tint
        )
        toolbar.title = context.getString(R.string.vk_catalog_title)
        toolbar.setNavigationOnClickListener { fragment.activity?.onBackPressed() }
        toolbar.setOnClickListenerWithLock {
            scrollToTop()
        }
        toolbar.inflateMenu(R.menu.vk_apps_catalog)
        toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
        view.findViewById<AppBarShadowView>(R.id.shadow).setSeparatorAllowed(false)

        stubRecycler = view.findViewById<RecyclerView>(R.id.stub_recycler).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(
                MilkshakeDecoration(this.context)
                    .setSeparatorTopMargin(separatorMargin)
                    .setProvider(catalogAdapter)
                    .setSeparatorTopMargin(separatorMargin)
                    .setProvider(skeletonAdapter)
            )
            adapter = skeletonAdapter
            // The skeleton list does not react to touches
            setOnTouchListener { _, _ -> true }
        }

        decoration = MilkshakeDecoration(context)
            .setSeparatorTopMargin(separatorMargin)
            .setProvider(catalogAdapter)

        catalogRecycler = view.findViewById<CatalogRecyclerPaginatedView>(R.id.catalog_list).apply {
            recyclerView.addItemDecoration(decoration)
            // Swipe refresh is off, so the only load this class starts is the reloadCatalog call
            // at the end of onViewCreated.
            initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR).buildAndSet()
            setAdapter(catalogAdapter)
            setSwipeRefreshEnabled(false)
            SingleScrollDirectionEnforcer.attach(recyclerView)
        }

        // The safe call does nothing when setAnalyticsInfoReceiver has not been called yet, so a
        // receiver set later never gets the recycler.
        presenter.analyticsInfoReceiver?.initialize(catalogRecycler.recyclerView)
        presenter.onViewCreated()
        // The view is reported as created first, then the full load starts, which ends in
        // showSections with isReload or in showError.
        presenter.reloadCatalog()
    }

    // Only the search item is handled; returning false for any other item leaves it unconsumed.
    private fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            fragment.openSearch()
            return true
        }
        return false
    }

    private fun scrollToTop() {
        val manager = catalogRecycler.recyclerView.layoutManager as? LinearLayoutManager
        // Without a LinearLayoutManager it always scrolls. Otherwise it scrolls only when item 0
        // is not fully visible. If the first fully visible position is 3, or -1 because none is
        // fully visible, the list jumps to 0 and the app bar expands with animation.
        if (manager == null || manager.findFirstCompletelyVisibleItemPosition() != 0) {
            catalogRecycler.recyclerView?.scrollToPosition(0)
            appBarLayout.setExpanded(true, true)
        }
    }

    override fun openAllCategories() {
        fragment.openAllCategories()
    }

    override fun openApp(app: WebApiApplication, webViewUrl: String) {
        superappUiRouter.openWebApp(context, app, WebAppEmbeddedUrl(webViewUrl))
    }

    override fun openCategory(category: AppsCategory) {
        openSection(category.sectionId, category.title)
    }

    override fun openSection(sectionId: String, title: String?) {
        fragment.openSection(sectionId, title)
    }

    override fun openUrl(url: String) {
        // The links bridge gets the first try. Its result is false when it did not open the link.
        // A string like "catalog" then parses with a null host and shows the invalid URL toast.
        if (!superappLinksBridge.openLink(context, url)) {
            val uri = Uri.parse(url)
            if (uri.host != null) {
                superappLinksBridge.openUri(context, uri)
            } else {
                Toast.makeText(context, R.string.vk_apps_invalid_url, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun setAnalyticsInfoReceiver(receiver: AnalyticsInfoReceiver) {
        presenter.analyticsInfoReceiver = receiver
    }

    override fun showAppLoadingError() {
        Toast.makeText(context, R.string.vk_common_network_error, Toast.LENGTH_SHORT).show()
    }

    // The skeleton stays visible and animated until showSections or showError stops it and hides
    // the stub list.
    override fun showDefaultStubs() {
        stubRecycler.setVisible()
        skeletonAdapter.startAnimate()
    }

    override fun showError() {
        catalogRecycler.showError()
        skeletonAdapter.stopAnimate()
        stubRecycler.setGone()
    }

    // When isReload is true the adapter's items are replaced, and when it is false the next page
    // is appended.
    override fun showSections(items: List<CatalogItem>, isReload: Boolean) {
        if (isReload) {
            catalogAdapter.setItems(items)
        } else {
            catalogAdapter.addItems(items)
        }

        skeletonAdapter.stopAnimate()
        stubRecycler.setGone()
    }

    override fun updateCounters(update: CatalogBadgeInfoUpdate) {
        presenter.updateCounters(update)
    }

    // Only replaces the adapter items and leaves the skeleton as it is, unlike showSections.
    override fun updateSections(items: List<CatalogItem>) {
        catalogAdapter.setItems(items)
    }
}
