/*
 * Builds an image grid widget. A ConstraintLayout stacks the header, a vertical RecyclerView grid
 * and the footer, and a ConstraintSet pass chains each below the one before. The large size uses
 * three columns and the other size four. The adapter trims the block list to whole rows using that
 * same column count. Each cell is a square frame holding one image view, created with its holder
 * and restyled on every bind; taps are forwarded with the block's action.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.dto.GridUniWidget
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.uniwidgets.recycler.SquareFrameLayout
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

internal class GridUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener,
    override val uniWidget: GridUniWidget
) : UniWidgetConstructor<GridUniWidget>() {

    /**
     * Assigned only inside buildWidgetView, so none of these may be read before it has run.
     */
    private lateinit var headerView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var footerView: View

    override fun buildWidgetView(context: Context): WidgetView {
        val rootLayout = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_grid
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            addBackground(this)
            addClickHandle(this)
        }

        val header = inflateHeaderView(uniWidget.header, context, rootLayout)
        headerView = header.rootView

        val cs = ConstraintSet()

        recyclerView = RecyclerView(context).also {
            it.id = R.id.vk_uni_widget_recycler
            it.layoutParams = ConstraintLayout.LayoutParams(-1, -2)
            val largeFormat = uniWidget.gridSize == GridUniWidget.Size.LARGE
            it.adapter = Adapter(uniWidget.blocks, largeFormat)
            // 6dp of bottom space is added only when no footer follows the grid.
            val bottomPad = if (uniWidget.footer is EmptyBlock) Screen.dp(6) else 0
            it.setPadding(Screen.dp(8), 0, Screen.dp(8), bottomPad)
            // Children are not clipped at the 8dp side padding, so cell content may draw into it.
            it.clipToPadding = false
            // Must match the row size in Adapter.getItemCount, which derives the same 3 or 4 from
            // the same large flag.
            val spanCount = if (largeFormat) 3 else 4
            it.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            rootLayout.addView(it)
            cs.clone(rootLayout)
            cs.connect(it.id, ConstraintSet.TOP, headerView.id, ConstraintSet.BOTTOM)
            cs.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            cs.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        cs.applyTo(rootLayout)

        // No margin is passed here, so the footer sits directly under the grid whatever its type.
        footerView = inflateFooterView(uniWidget.footer, context, rootLayout, false)
        cs.clone(rootLayout)
        cs.connect(footerView.id, ConstraintSet.TOP, recyclerView.id, ConstraintSet.BOTTOM)
        cs.applyTo(rootLayout)

        return WidgetView(rootLayout, headerView, header.actionView)
    }

    private inner class Adapter(
        private val items: List<ImageBlock>,
        private val large: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Shows either fewer than one row, exactly one row or at most two full rows
        override fun getItemCount() = (if (large) 3 else 4).let { max ->
            when {
                // With the large size max is 3: two blocks show 2, five show 3 and seven show 6,
                // so a partial second row is dropped.
                items.size < max -> items.size
                items.size >= max * 2 -> max * 2
                else -> max
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every cell is a new square frame; viewType is ignored because all cells share one
            // layout.
            val rootCell = SquareFrameLayout(parent.context)
            return Holder(rootCell, uniWidget, this@GridUniConstructor, clickListener)
        }

        /**
         * The cast holds because onCreateViewHolder creates only Holder, and position stays inside
         * items because getItemCount never exceeds items.size.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as Holder).bind(items[position])
        }
    }

    private class Holder(
        private val rootLayout: FrameLayout,
        private val widget: GridUniWidget,
        private val widgetConstructor: UniWidgetConstructor<GridUniWidget>,
        private val clickListener: SuperAppClickListener,
    ) : ScrollItemHolder<ImageBlock>(rootLayout) {

        private var action: WebAction? = null
        /**
         * One image controller per holder, created once; its view stays attached and is only
         * restyled on each bind.
         */
        private val imageController: VKImageController<View> = superappImage.factory.create(itemView.context)

        init {
            // 4dp on every side of each cell forms the gap between neighbouring images.
            Screen.dp(4).let { rootLayout.setPadding(it, it, it, it) }
            val view = imageController.view.apply {
                id = R.id.vk_uni_widget_grid_item
                // The image view fills the square cell inside its padding.
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
            rootLayout.addView(view)
        }

        override fun bind(itemBlock: ImageBlock) {
            action = itemBlock.action

            // Runs on every bind, so a reused holder shows the new block's image in place of the
            // old one.
            widgetConstructor.applyImageStyle(imageController, itemBlock)

            // No ripple is set here; the tap report carries the ITEM element type and the current
            // adapter position.
            setTapListeners(
                rootLayout,
                clickListener,
                SuperAppClickListener.UniWidgetInteractionInfo(
                    widget,
                    SchemeStat.TypeUniversalWidget.ElementUiType.ITEM,
                    adapterPosition
                ),
                action
            )
        }
    }

    companion object
}
