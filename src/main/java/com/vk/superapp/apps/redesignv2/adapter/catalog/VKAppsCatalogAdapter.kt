/*
 * Feeds catalog rows to RecyclerViews. A shared base adapter keeps the row list, takes each row's
 * view type from the item, and binds through the typed holder. It also tells MilkshakeDecoration
 * where blocks begin. The catalog adapter maps those view-type numbers to holders that send clicks
 * to the presenter. A separate skeleton adapter shows a fixed set of placeholder rows that pulse
 * while the flag set by startAnimate and cleared by stopAnimate is on.
 */
package com.vk.superapp.apps.redesignv2.adapter.catalog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.MilkshakeDecoration
import com.vk.core.util.Screen
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.AppCardViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.CategoryViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.FooterUserStackViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HeaderViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HorizontalAppCardsHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.HorizontalCellListHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.PaginatedSectionHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.SingleAppViewHolder
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.StubViewHolder
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

/**
 * The rows of a catalog list. A header, or a first item of a block without one, starts a block.
 */
abstract class CatalogItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MilkshakeDecoration.Provider {
    /**
     * Changed only through setItems and addItems, so every change is paired with its notification.
     */
    private val items = ArrayList<CatalogItem>()

    /**
     * Returns the backing list itself, typed read-only, so it reflects later changes.
     */
    val catalogItems: List<CatalogItem> get() = items

    fun setItems(newItems: List<CatalogItem>) {
        items.clear()
        items.addAll(newItems)
        // Replacing the whole list rebinds every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<CatalogItem>) {
        // Old size is the first new position. With 5 rows, adding 3 notifies positions 5 to 7, and
        // an empty list notifies a range of 0.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = items.size

    /**
     * The numbers come from the CatalogItem subclasses, and onCreateViewHolder of each subclass
     * must map them to matching holders.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Rows whose holder is not a BaseCatalogTypedViewHolder, such as the stub, are left unbound.
     * The unchecked cast relies on the view-type mapping to give each item a holder of its own
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseCatalogTypedViewHolder<CatalogItem>)?.bind(items[position])
    }

    /**
     * A row starts a block when it is a header or is marked TOP. The decoration draws block edges
     * from this.
     */
    override fun isBlockStart(position: Int): Boolean =
        items[position] is CatalogItem.Header || items[position].blockType == BlockType.TOP
}

class VKAppsCatalogAdapter(private val presenter: VKAppsCatalogContract.Presenter) : CatalogItemsAdapter() {
    /**
     * View type 5, the category stub, and any unknown type fall to StubViewHolder. The presenter
     * is the click target of every interactive holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        CatalogItem.VIEW_TYPE_HEADER -> HeaderViewHolder(parent)
        2 -> AppCardViewHolder(parent, presenter)
        3 -> PaginatedSectionHolder(parent, presenter)
        4 -> CategoryViewHolder(parent, presenter)
        6 -> HorizontalAppCardsHolder(parent, presenter)
        7 -> HorizontalCellListHolder(parent, presenter)
        8 -> SingleAppViewHolder(parent, presenter)
        9 -> FooterUserStackViewHolder(parent)
        else -> StubViewHolder(parent)
    }
}

/** Grey rows that pulse while the catalog loads. */
class VKAppsCatalogSkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MilkshakeDecoration.Provider {
    /**
     * Read at each bind, so a change takes effect only once rows are rebound.
     */
    private var animating = false

    fun startAnimate() {
        animating = true
        // Rebinds all rows so each one starts its pulse.
        notifyDataSetChanged()
    }

    fun stopAnimate() {
        animating = false
        // Rebinds all rows so each cancels its pulse and returns to full alpha.
        notifyDataSetChanged()
    }

    override fun getItemCount() = SKELETON_ROWS

    /**
     * Each placeholder row is drawn as its own block.
     */
    override fun isBlockStart(position: Int) = true

    /**
     * A plain View 72 dp high and as wide as the list, filled with the skeleton colour. No layout
     * is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Screen.dp(72))
        setBackgroundColor(SKELETON_COLOR)
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView.tag as? ValueAnimator)?.cancel()
        holder.itemView.alpha = 1f
        // While animating, alpha runs from 1 to 0.4 over 600 ms and back, forever. The animator is
        // kept in the tag so the next bind can cancel it.
        holder.itemView.tag = if (animating) {
            ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0.4f).apply {
                duration = 600
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        } else null
    }

    private companion object {
        /**
         * The list always shows this many placeholder rows.
         */
        const val SKELETON_ROWS = 6
        const val SKELETON_COLOR = 0xFFE1E3E6.toInt()
    }
}
