/*
 * Shows one page of custom catalog items in a RecyclerView and reports clicks on them to the
 * presenter with the item's index across all pages. setPageItems swaps in a page number and its
 * items, then redraws. On every bind the adapter pushes the page index, the page-size provider and
 * the item count into the holder. A click uses those values to turn the holder's adapter position
 * into a catalog-wide position. setItemsPerPageCountProvider has to be called before the first
 * bind.
 */
package com.vk.superapp.apps.redesignv2.adapter.catalog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.ItemsPerPageCountProvider
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract
import com.vk.superapp.ui.views.applyToViews

internal class PageItemsAdapter(private val presenter: VKAppsCatalogContract.Presenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds -1 until setPageItems runs. Until then the item list is empty, so no holder is ever
     * bound with -1.
     */
    private var page: Int = -1
    private var items: MutableList<CustomItem> = ArrayList()
    /**
     * This lateinit is read on every bind, so binding before setItemsPerPageCountProvider has been
     * called throws.
     */
    private lateinit var itemsPerPageCountProvider: ItemsPerPageCountProvider

    fun setItemsPerPageCountProvider(itemsPerPageCountProvider: ItemsPerPageCountProvider) {
        this.itemsPerPageCountProvider = itemsPerPageCountProvider
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Page state is pushed again on every bind because a holder may be reused after setPageItems
     * has switched pages. The cast always succeeds because onCreateViewHolder only ever builds
     * CustomItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CustomItemHolder) {
            setItemsPerPageCountProvider(itemsPerPageCountProvider)
            setPageIndex(page)
            setPageOffset(items.size)
            bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomItemHolder(parent, presenter)
    }

    /**
     * The existing list is refilled in place with a copy of newItems. notifyDataSetChanged then
     * rebinds every visible holder, so each one gets the new page index.
     */
    fun setPageItems(page: Int, newItems: List<CustomItem>) {
        this.page = page
        with(items) {
            clear()
            addAll(newItems)
        }
        notifyDataSetChanged()
    }

    private class CustomItemHolder(container: ViewGroup, presenter: VKAppsCatalogContract.Presenter) :
        BaseCatalogTypedViewHolder<CustomItem>(
            R.layout.vk_item_apps_catalog_paginated_page_item,
            container
        ) {

        companion object {
            private val iconSize = Screen.dp(28)

            /**
             * The pageOffset terms cancel, leaving pageIndex times the page size plus
             * adapterPosition. For example, on page 2 with 8 items per page, adapterPosition 3
             * gives 2*8+3 = 19.
             */
            private fun computeItemPosition(holder: CustomItemHolder): Int {
                return with(holder) {
                    pageIndex * itemsPerPageCountProvider.itemsPerPageCount + pageOffset - (pageOffset - adapterPosition)
                }
            }
        }

        private val iconBackground = view<ImageView>(R.id.icon_background)
        private val iconController = createImageController(R.id.icon_container)
        private val title = view<TextView>(R.id.title)
        private val badge = view<TextView>(R.id.badge)
        private val newBadge = view<ImageView>(R.id.new_badge)
        private val counter = view<TextView>(R.id.counter)
        private val dot = view<View>(R.id.dot)
        /**
         * Built once per holder from the theme's placeholder colour. It is reused as the loading
         * placeholder and as the icon when no URL is available.
         */
        private val placeholder = createPlaceholderDrawable()

        private var pageIndex: Int = -1
        private var pageOffset: Int = 0

        private lateinit var itemsPerPageCountProvider: ItemsPerPageCountProvider

        fun setItemsPerPageCountProvider(itemsPerPageCountProvider: ItemsPerPageCountProvider) {
            this.itemsPerPageCountProvider = itemsPerPageCountProvider
        }

        fun setPageIndex(pageIndex: Int) {
            this.pageIndex = pageIndex
        }

        fun setPageOffset(pageOffset: Int) {
            this.pageOffset = pageOffset
        }

        /**
         * The bound item and its position are read when the tap happens, so the click always
         * reports whatever was bound last.
         */
        init {
            itemView.setOnClickListenerWithLock {
                val position = computeItemPosition(this)
                presenter.onCustomItemClicked(
                    item,
                    item.sectionTrackCode,
                    position
                )
            }
        }

        private fun createPlaceholderDrawable(): Drawable {
            return SquircleColorDrawable(
                color = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_placeholder_icon_background)
            )
        }

        /**
         * If the item's backgroundColor gives no colour for the theme, the squircle uses the
         * theme's light background after Utils.applyAlphaComponentRule.
         */
        override fun onBind(item: CustomItem) {
            iconBackground.background = SquircleColorDrawable(
                color = Utils.getColorByThemeOrDefault(
                    this.item.backgroundColor,
                    Utils.applyAlphaComponentRule(
                        VkThemeHelperBase.resolveColor(
                            itemView.context,
                            R.attr.vk_background_light
                        )
                    )
                )
            )
            // Asks for an icon image sized to the 28dp slot. If there is no image or no URL, the
            // placeholder is loaded directly, so a reused holder never keeps the previous item's
            // icon.
            item.icon.getImageByWidth(iconSize)?.url?.let { url ->
                iconController.load(
                    url, VKImageController.ImageParams(
                        placeholder = placeholder,
                        cornerRadius = 3.9,
                        tintColor = Utils.getColorByThemeOrNull(item.iconColor)
                    )
                )
            } ?: run {
                iconController.load(placeholder)
            }
            title.text = item.title
            title.setTextColor(
                Utils.getColorByThemeOrDefault(
                    this.item.titleColor,
                    VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_text_primary)
                )
            )
            // A single call drives the counter, dot, text badge and new-badge views from
            // badgeInfo.
            item.badgeInfo.applyToViews(counter, dot, badge, newBadge)
        }
    }

}
