/*
 * Holds the view holders of catalog rows. Each holder sets its views up once when created and
 * fills them from the CatalogItem given at bind. Click handlers read the holder's current item
 * when tapped, so they act on the row last bound. A paginated section shows its custom items as
 * horizontal pages, and each page is a nested 4-column grid. The grid's PageItemsAdapter asks the
 * holder how many items one page holds. The horizontal card row wraps each card as a Card item so
 * the card holder can show it.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.PageItemsAdapter
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.ui.views.applyToViews

/** A block's title; with [onClear], a button that clears a clearable block (the recent apps). */
internal class HeaderViewHolder(parent: ViewGroup, private val onClear: (() -> Unit)? = null) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Header>(R.layout.vk_item_apps_catalog_header, parent) {
    private val title = view<TextView>(R.id.title)
    /**
     * Set once at creation. Without onClear a tap does nothing, and the button stays hidden
     * anyway.
     */
    private val clear = view<View>(R.id.clear).apply { setOnClickListenerWithLock { onClear?.invoke() } }

    override fun onBind(item: CatalogItem.Header) {
        title.text = item.header.title
        // Shown only when this holder has onClear and the item is a Regular header with clearable
        // set. Paginated headers never show it.
        clear.setVisibleOrGone(onClear != null && (item as? CatalogItem.Header.Regular)?.clearable == true)
    }
}

/** One app in a row: icon, title, description and its badge. */
internal class SingleAppViewHolder(parent: ViewGroup, listener: AppClickListener) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.SingleApp>(R.layout.vk_item_apps_catalog_horizontal_cell_list_item, parent) {
    /**
     * The image view is added to the app_image container once per holder and reused across binds.
     */
    private val image = createImageController(R.id.app_image)
    private val title = view<TextView>(R.id.app_title)
    private val subtitle = view<TextView>(R.id.app_subtitle)
    private val counter = view<TextView>(R.id.counter)

    init {
        // item and adapterPosition are read at tap time, so the tap reports the row as currently
        // bound and placed.
        itemView.setOnClickListenerWithLock { listener.openApp(item.app, item.trackCode, adapterPosition) }
    }

    override fun onBind(item: CatalogItem.Section.SingleApp) {
        // Asks for the image URL that suits a width of 278.
        image.load(item.app.app.getImageUrlByWidth(IMAGE_WIDTH), VKImageController.ImageParams())
        title.text = item.app.app.title
        subtitle.text = item.app.app.shortDescription
        // Only the counter view is given to the badge, and its other views are passed as null.
        item.app.badgeInfo.applyToViews(counter, null, null, null)
    }

    private companion object {
        const val IMAGE_WIDTH = 278
    }
}

/** The custom items of a paginated section, [COLUMNS] a row, [CatalogItem.Section.Paginated.rowsCount] rows a page. */
internal class PaginatedSectionHolder(parent: ViewGroup, private val presenter: VKAppsCatalogContract.Presenter) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.Paginated>(R.layout.vk_item_apps_catalog_recycler, parent),
    ItemsPerPageCountProvider {
    private val pages = view<RecyclerView>(R.id.horizontal_cell_apps_recycler)

    /**
     * Computed from the bound item at each read. For example, rowsCount 2 gives 8 items a page.
     */
    override val itemsPerPageCount: Int get() = item.rowsCount * COLUMNS

    init {
        pages.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        // Snapping makes each swipe settle on a whole page.
        PagerSnapHelper().attachToRecyclerView(pages)
    }

    override fun onBind(item: CatalogItem.Section.Paginated) {
        // Items are split into pages of itemsPerPageCount. For example, 10 items at 8 a page give
        // pages of 8 and 2. A rowsCount of 0 makes chunked throw IllegalArgumentException.
        val chunks = item.items.chunked(itemsPerPageCount)
        // A new adapter on each bind replaces the previous pages and their holders.
        pages.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = chunks.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                RecyclerView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutManager = GridLayoutManager(parent.context, COLUMNS)
                    // Each page grid gets its own PageItemsAdapter, which reads the page size from
                    // this holder.
                    adapter = PageItemsAdapter(presenter).also { it.setItemsPerPageCountProvider(this@PaginatedSectionHolder) }
                }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ((holder.itemView as RecyclerView).adapter as PageItemsAdapter).setPageItems(position, chunks[position])
            }
        }
    }

    private companion object {
        /**
         * Columns of each page grid, used both for the grid and for the page size.
         */
        const val COLUMNS = 4
    }
}

/** App cards side by side. */
internal class HorizontalAppCardsHolder(parent: ViewGroup, private val listener: AppClickListener) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.ListItem.HorizontalAppCards>(R.layout.vk_item_apps_catalog_recycler, parent) {
    private val cards = view<RecyclerView>(R.id.horizontal_cell_apps_recycler).apply {
        layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
    }

    override fun onBind(item: CatalogItem.Section.ListItem.HorizontalAppCards) {
        // A new adapter on each bind. Each card is wrapped in a fresh Card item with the section's
        // trackCode, so clicks report that section.
        cards.adapter = object : RecyclerView.Adapter<AppCardViewHolder>() {
            override fun getItemCount() = item.cards.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppCardViewHolder(parent, listener)
            override fun onBindViewHolder(holder: AppCardViewHolder, position: Int) =
                holder.bind(CatalogItem.Section.Card(item.cards[position], item.trackCode))
        }
    }
}

/** The empty cell after the categories. */
internal class StubViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
