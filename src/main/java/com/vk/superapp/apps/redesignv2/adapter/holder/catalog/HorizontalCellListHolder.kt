/*
 * Shows a catalog section as a sideways-scrolling grid of app cells, two cells per column. The
 * outer holder sets up its RecyclerView once, and each bind passes the section's apps to a private
 * adapter. The adapter diffs the new list against its current one by app id and dispatches only
 * the changes. Each inner cell shows an icon with a squircle placeholder, a title, a subtitle and
 * one optional badge, and reports clicks to the presenter with the item, its track code and its
 * position.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.updatePadding
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

internal class HorizontalCellListHolder(
    container: ViewGroup,
    presenter: VKAppsCatalogContract.Presenter
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.ListItem.HorizontalCellList>(
    R.layout.vk_item_apps_catalog_recycler,
    container
) {

    private val recyclerView: RecyclerView = view(R.id.horizontal_cell_apps_recycler)
    private val adapter: AppsAdapter = AppsAdapter(presenter)

    /**
     * Set up once per holder. Later binds change only the adapter's contents.
     */
    init {
        recyclerView.updatePadding(bottom = BOTTOM_PADDING)
        recyclerView.setHasFixedSize(true)
        // Two spans in horizontal orientation make two-row columns. Positions 0 and 1 stack in the
        // first column, 2 and 3 in the second, and the list scrolls sideways.
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            2,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.adapter = adapter
    }

    override fun onBind(item: CatalogItem.Section.ListItem.HorizontalCellList) {
        // Because the adapter diffs against its current list, rebinding with equal apps notifies
        // no item changes.
        adapter.setItems(item.apps)
    }

    private class AppsAdapter(private val presenter: VKAppsCatalogContract.Presenter) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Also handed to the diff callback as its old list, which is why setItems orders its steps
         * as it does.
         */
        private val items = mutableListOf<SectionAppItem>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = AppHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.vk_item_apps_catalog_horizontal_cell_list_item,
                parent,
                false
            ),
            presenter
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AppHolder).bind(items[position])
        }

        /**
         * calculateDiff reads items as the old list while it runs, so it must finish before items
         * is cleared. Dispatching after the swap means the notified holders bind from the new
         * contents.
         */
        fun setItems(newItems: List<SectionAppItem>) {
            val diff = DiffUtil.calculateDiff(
                SectionAppItemDiffCallback(
                    items,
                    newItems
                )
            )
            items.clear()
            items.addAll(newItems)
            diff.dispatchUpdatesTo(this)
        }

        private class SectionAppItemDiffCallback constructor(
            private val oldItems: List<SectionAppItem>,
            private val newItems: List<SectionAppItem>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            /**
             * Identity is the app id. An app whose fields changed and that moved from position 0
             * to 3 is reported as a move plus a change, not as a removal and an insertion.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].app.id == newItems[newItemPosition].app.id
            /**
             * Full equality decides whether an item with the same id needs rebinding, so any field
             * change, the badge included, triggers a rebind.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    private class AppHolder(
        itemView: View,
        presenter: VKAppsCatalogContract.Presenter
    ) : RecyclerView.ViewHolder(itemView) {

        private val imageController = createImageController(R.id.app_image)
        private val titleView: TextView = view(R.id.app_title)
        private val subtitleView: TextView = view(R.id.app_subtitle)
        private val counterView: TextView = view(R.id.counter)

        /**
         * Set by bind before the view can be shown and clicked, which the click listener relies
         * on.
         */
        private lateinit var item: SectionAppItem

        init {
            // adapterPosition is read at click time, so it reflects moves dispatched after this
            // holder was bound.
            itemView.setOnClickListenerWithLock {
                presenter.onHorizontalCellItemClicked(
                    item,
                    item.sectionTrackCode,
                    adapterPosition
                )
            }
        }

        fun bind(item: SectionAppItem) {
            this.item = item
            val app = item.app
            val url = app.getImageUrlByWidth(IMAGE_WIDTH)
            // The same curvature shapes both the placeholder and the loaded image, so the
            // placeholder's outline matches the icon.
            val cornerRadius = 4.9
            val iconPlaceholderColor = VkThemeHelperBase.resolveColor(
                itemView.context,
                R.attr.vk_content_placeholder_icon
            )
            val drawable = SquircleColorDrawable(
                cornerRadius,
                iconPlaceholderColor
            )
            imageController.load(
                url,
                VKImageController.ImageParams(
                    placeholder = drawable,
                    strokeColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_image_border),
                    strokeWidth = BORDER_WIDTH,
                    squircleCurvature = cornerRadius
                )
            )
            titleView.text = item.app.title
            subtitleView.text = item.app.shortDescription
            val badgeInfo = item.badgeInfo
            val promo = badgeInfo?.promo
            val isNew = badgeInfo?.isNew == true
            // Promo text wins over the new flag. A badge with promo "x" and isNew true shows a red
            // "x". A blank promo with isNew true shows the blue new label. Otherwise the counter
            // is hidden, which also removes a badge left by an earlier bind on this recycled view.
            when {
                !promo.isNullOrBlank() -> {
                    counterView.setVisible()
                    counterView.text = promo
                    counterView.background = VkThemeHelperBase.getDrawable(counterView.context, R.drawable.vk_app_catalog_bg_red)
                }
                isNew -> {
                    counterView.setVisible()
                    counterView.setText(R.string.vk_super_app_new_label)
                    counterView.background = VkThemeHelperBase.getDrawable(counterView.context, R.drawable.vk_app_catalog_bg_blue)
                }
                else -> {
                    counterView.setGone()
                }
            }
        }
    }

    private companion object {
        /**
         * Extra bottom padding below the grid: 8dp in pixels.
         */
        private val BOTTOM_PADDING = Screen.dp(8)

        /**
         * Border stroke for each icon, half a dp as float pixels.
         */
        private val BORDER_WIDTH = Screen.dpFloat(0.5f)

        /**
         * Width passed to getImageUrlByWidth when choosing each icon's URL.
         */
        private const val IMAGE_WIDTH = 278
    }
}
