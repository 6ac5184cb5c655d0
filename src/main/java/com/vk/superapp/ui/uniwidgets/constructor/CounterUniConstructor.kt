/*
 * Builds a counter widget view. A ConstraintLayout stacks the header, a RecyclerView of counter
 * blocks and the footer, and ConstraintSet passes chain each one below the one before. The block
 * count sets both the layout and the holder width. Under three blocks they share one grid row and
 * each holder stretches to its cell; otherwise a horizontal list shows fixed-width holders. Each
 * holder rebuilds its TextViews on every bind, in the order its block asks for, and forwards taps
 * with the block's action.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.CounterBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.FooterBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemsAdapter
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

internal class CounterUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener,
    override val uniWidget: CounterUniWidget
) : UniWidgetConstructor<CounterUniWidget>() {

    /**
     * Set only inside buildWidgetView, so reading any of these three before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var footerView: View

    override fun buildWidgetView(context: Context): WidgetView {
        // Full width (-1) and wrapped height (-2); the header, the list and then the footer are
        // attached to this root in that order.
        val rootLayout = ConstraintLayout(context).apply {
            id = R.id.vk_uni_widget_counter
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
            it.adapter = Adapter(uniWidget.blocks)
            // A bottom padding of 6dp is added only when there is no footer, so the last counters
            // do not touch the widget's lower edge.
            it.setPadding(0, 0, 0, if (uniWidget.footer is EmptyBlock) Screen.dp(6) else 0)
            // Fewer than three counters are stretched over the full width, more scroll horizontally
            it.layoutManager = if (uniWidget.blocks.size < 3) {
                // The span count equals the block count, so one block fills the row and two blocks
                // each take half of it.
                GridLayoutManager(context, uniWidget.blocks.size, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            rootLayout.addView(it)
            // Cloning after addView lets the set include the new view and keep the constraints the
            // header already has on the root.
            cs.clone(rootLayout)
            cs.connect(it.id, ConstraintSet.TOP, headerView.id, ConstraintSet.BOTTOM)
            cs.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            cs.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        // Applied before the footer is inflated, so the list's constraints are on the root when
        // the set is cloned again below.
        cs.applyTo(rootLayout)

        footerView = inflateFooterView(uniWidget.footer, context, rootLayout, true)
        cs.clone(rootLayout)
        // Only a footer button gets a 6dp gap above it; any other footer sits directly under the
        // list.
        val margin = if (uniWidget.footer is FooterBlock.FooterButton) Screen.dp(6) else 0
        cs.connect(footerView.id, ConstraintSet.TOP, recyclerView.id, ConstraintSet.BOTTOM, margin)
        cs.applyTo(rootLayout)

        return WidgetView(rootLayout, headerView, header.actionView)
    }

    /**
     * Uses the same under-three threshold as the layout manager choice, so wide holders pair with
     * the grid case.
     */
    private inner class Adapter(items: List<CounterBlock>) : ScrollItemsAdapter<CounterBlock>(items) {
        override fun useWideHolders(): Boolean {
            return itemCount < 3
        }

        override fun createHolder(view: ViewGroup): ScrollItemHolder<CounterBlock> {
            // The wide flag is fixed when the holder is created and stays the same for every later
            // bind of that holder.
            return Holder(view as LinearLayout, itemCount < 3, uniWidget, this@CounterUniConstructor, clickListener)
        }
    }

    private class Holder(
        private val rootView: LinearLayout,
        private val wide: Boolean,
        private val widget: CounterUniWidget,
        private val widgetConstructor: UniWidgetConstructor<CounterUniWidget>,
        private val clickListener: SuperAppClickListener,
    ) : ScrollItemHolder<CounterBlock>(rootView) {

        /**
         * Action of the most recently bound block; it is null when the block has none, which also
         * turns the ripple off.
         */
        private var action: WebAction? = null

        init {
            // The padding and centering never change between binds, so they are set once per
            // holder.
            rootView.setPadding(Screen.dp(12), Screen.dp(6), Screen.dp(10), Screen.dp(6))
            rootView.gravity = Gravity.CENTER_HORIZONTAL
        }

        override fun bind(itemBlock: CounterBlock) {
            action = itemBlock.action

            // Wide holders fill their grid cell; in the horizontal list each item keeps a fixed
            // width of 106dp.
            val width = if (wide) ViewGroup.LayoutParams.MATCH_PARENT else Screen.dp(106)
            val texts = mutableListOf<Pair<TextBlock?, SuperappTextStylesBridge.TextStyle>>().apply {
                // The counter gets the large title style, the title gets regular text and the
                // description gets the caption style.
                val counterChunk = itemBlock.counter to UniWidgetKit.superappWidgetStyles.titleLargeStyle
                val titleChunk = itemBlock.titleBlock to UniWidgetKit.superappWidgetStyles.textRegular
                val descChunk = itemBlock.descBlock to UniWidgetKit.superappWidgetStyles.caption1Regular
                // Ordinal 0 puts the counter first, 1 puts it between title and description, and 2
                // puts it last; any other ordinal throws.
                when (itemBlock.order.ordinal) {
                    0 -> {
                        add(counterChunk)
                        add(titleChunk)
                        add(descChunk)
                    }

                    1 -> {
                        add(titleChunk)
                        add(counterChunk)
                        add(descChunk)
                    }

                    2 -> {
                        add(titleChunk)
                        add(descChunk)
                        add(counterChunk)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A null block adds no TextView, so missing parts take no space. Each entry is limited
            // to one line. The views of an earlier bind go first, as holders are reused.
            rootView.removeAllViews()
            texts.forEachIndexed { _, (titleBlock, style) ->
                titleBlock?.let {
                    rootView.addView(
                        TextView(rootView.context).apply {
                            id = R.id.vk_uni_widget_counter_text
                            layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                            setMaxLines(1)

                            widgetConstructor.applyTextStyle(this, titleBlock, style)
                        }
                    )
                }
            }

            // Ripple feedback is shown only when a tap would trigger an action.
            setRipple(action != null)
            // Each tap report carries the widget, the ITEM element type and the holder's current
            // adapter position.
            setTapListeners(
                rootView,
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
}
