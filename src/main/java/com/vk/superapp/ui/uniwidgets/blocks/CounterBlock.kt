package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

/**
 * A number with a title and a description, stacked in [order].
 */
data class CounterBlock(
    val counter: TextBlock?,
    val titleBlock: TextBlock?,
    val descBlock: TextBlock?,
    val action: WebAction?,
    val order: Order
) : BaseBlock() {

    /**
     * Where the counter stands: before the title, between title and description, or last.
     */
    enum class Order { COUNTER_FIRST, COUNTER_SECOND, COUNTER_LAST }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(WebAction::class.java.classLoader),
        Order.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(counter, flags)
        parcel.writeParcelable(titleBlock, flags)
        parcel.writeParcelable(descBlock, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(order.name)
    }

    /**
     * The widget's "root_style": text styles of the three parts and their order.
     */
    data class Style(val counter: TextBlock.Style, val title: TextBlock.Style, val description: TextBlock.Style, val order: Order) {
        companion object {
            /**
             * {"counter": style, "title": style, "description": style, "order": "counter_last"};
             * missing parts take the defaults, the order COUNTER_FIRST.
             */
            fun parse(json: JSONObject): Style {
                fun text(key: String) = json.optJSONObject(key)?.let { TextBlock.Style.parse(it) } ?: TextBlock.Style()
                return Style(text("counter"), text("title"), text("description"), parseEnum<Order>(json.optString("order")) ?: Order.COUNTER_FIRST)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CounterBlock> {
        /**
         * {"counter": {"value"}, "title": {"value"}, "description": {"value"}, "action"}; null
         * without a counter.
         */
        fun parse(json: JSONObject, style: Style): CounterBlock? {
            fun text(key: String, textStyle: TextBlock.Style) = json.optJSONObject(key)?.let { TextBlock.parse(it, textStyle) }
            return CounterBlock(
                text("counter", style.counter) ?: return null,
                text("title", style.title),
                text("description", style.description),
                WebAction.parse(json.optJSONObject("action")),
                style.order
            )
        }

        override fun createFromParcel(parcel: Parcel): CounterBlock = CounterBlock(parcel)
        override fun newArray(size: Int): Array<CounterBlock?> = arrayOfNulls(size)
    }
}
