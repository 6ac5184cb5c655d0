/*
 * Renders a catalog section's details screen inside a fragment and acts as the view half of the
 * section details contract. The section id and title come from the fragment arguments. The
 * presenter is built when the delegate is constructed. In onViewCreated, the toolbar and paginated
 * list are wired up first, then the presenter is told to bind pagination and load. The presenter's
 * results then flow back through showDetailsResults, which replaces the adapter's contents on a
 * reload and appends on later pages.
 */
package com.vk.superapp.apps.redesignv2.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.MilkshakeDecoration
import com.vk.core.view.AppBarShadowView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.details.SectionDetailsAdapter
import com.vk.superapp.bridges.superappUiRouter

internal class VKAppsCatalogSectionDetailsDelegate(
    private val fragment: Fragment
) : VKAppsCatalogSectionDetailsContract.View {

    override lateinit var detailsRecycler: RecyclerPaginatedView

    override val context: Context get() = fragment.requireContext()

    /**
     * Built during construction, so the fragment must already have arguments holding
     * KEY_SECTION_ID; a missing bundle or id throws here.
     */
    override val presenter: VKAppsCatalogSectionDetailsContract.Presenter =
        VKAppsCatalogSectionDetailsPresenter(this, fragment.requireArguments().getString(KEY_SECTION_ID)!!)

    private lateinit var appBarLayout: AppBarLayout

    /**
     * Lazy, so the title is first read in onViewCreated rather than at construction; a missing
     * KEY_TITLE throws at that point.
     */
    private val screenTitle by lazy { fragment.requireArguments().getString(KEY_TITLE)!! }

    /**
     * Must stay below the presenter declaration, because initializers run in order and the adapter
     * receives the presenter as its click listener.
     */
    private val adapter = SectionDetailsAdapter(presenter)

    private lateinit var decoration: MilkshakeDecoration

    override fun onCreateView(context: Context, container: ViewGroup?) = LayoutInflater.from(context)
        .inflate(R.layout.vk_apps_catalog_section_details_fragment, container, false)

    /**
     * The recycler must be assigned before presenter.onViewCreated, because the presenter binds
     * its pagination helper to detailsRecycler. That binding must also happen before reloadDetails
     * uses the helper.
     */
    override fun onViewCreated(view: View, context: Context) {
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            navigationIcon = VkThemeHelperBase.getDrawable(
                context,
                R.drawable.vk_icon_arrow_left_outline_28,
                R.attr.vk_header_tint
            )
            title = screenTitle
            setNavigationOnClickListener { fragment.activity?.onBackPressed() }
            setOnClickListenerWithLock { scrollToTop() }
        }
        view.findViewById<AppBarShadowView>(R.id.shadow).setSeparatorAllowed(false)
        // The adapter serves as the decoration's provider, so the decoration is created after the
        // adapter and before it is added to the list.
        decoration = MilkshakeDecoration(context).setProvider(adapter)

        detailsRecycler = view.findViewById<RecyclerPaginatedView>(R.id.details_list).apply {
            recyclerView.addItemDecoration(decoration)
            initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR).buildAndSet()
            adapter = this@VKAppsCatalogSectionDetailsDelegate.adapter
            // Pull-to-refresh is off; a reload happens only through presenter.reloadDetails.
            swipeRefreshEnabled = false
        }

        presenter.onViewCreated()
        presenter.reloadDetails()
    }

    // Scrolls the list back to the top and expands the app bar, unless the first item is already fully visible.
    private fun scrollToTop() {
        val manager = detailsRecycler.recyclerView.layoutManager as? LinearLayoutManager
        // A non-linear layout manager always triggers the scroll. If the first fully visible
        // position is 3, or -1 when no item is fully visible, the list scrolls; at 0 nothing
        // happens.
        if (manager == null || manager.findFirstCompletelyVisibleItemPosition() != 0) {
            detailsRecycler.recyclerView?.scrollToPosition(0)
            appBarLayout.setExpanded(true, true)
        }
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    /**
     * Called by the presenter with its isReset flag: true replaces the list, as on the first load
     * or a reload, and false appends the next page.
     */
    override fun showDetailsResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean) {
        if (isReload) {
            adapter.setItems(items)
        } else {
            adapter.addItems(items)
        }
    }

    override fun showError() {
        detailsRecycler.showError()
    }

    override fun showAppLoadingError() {
        Toast.makeText(context, R.string.vk_common_network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Wraps the raw URL in WebAppEmbeddedUrl for the router.
     */
    override fun openApp(app: WebApiApplication, webViewUrl: String) {
        superappUiRouter.openWebApp(context, app, WebAppEmbeddedUrl(webViewUrl))
    }

    /**
     * Argument keys the hosting fragment must fill before this delegate is constructed.
     */
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_SECTION_ID = "section_id"
    }
}
