/*
 * Builds a counter-style universal widget from server JSON and carries it across Android parcels.
 * The companion parse reads the widget-level fields and hands the "payload" object to
 * Payload.parse, which returns null unless at least one counter item parses; a null payload makes
 * the whole widget null. Header, footer and action come from UniversalWidget helpers, with
 * EmptyBlock standing in for a missing header or footer so hasHeader and hasFooter can compare
 * against it. Each parcel constructor must read fields in the same order its writeToParcel writes
 * them.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.CounterBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

internal data class CounterUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(
    ids = ids,
    type = type,
    trackCode = payload.trackCode,
    queueSettings = queueSettings,
    settings = settings,
    action = payload.action,
    actionTitle = actionTitle
) {
    /**
     * Header, blocks and footer are taken from payload when the widget is built, so every copy
     * with a new payload gets fresh values.
     */
    internal val header: BaseBlock = payload.header
    internal val blocks: List<CounterBlock> = payload.blocks
    internal val footer: BaseBlock = payload.footer

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over, and every other
     * field stays as the data class copy leaves it.
     */
    override fun createCopy(isEnabled: Boolean): CounterUniWidget =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))

    /**
     * If the new JSON yields no usable items, Payload.parse returns null and copy() keeps the
     * current payload, so a failed refresh leaves the old content in place.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget = let {
        val payload = Payload.parse(json, objects)
        if (payload != null) copy(payload = payload) else copy()
    }

    override fun hasHeader(): Boolean = payload.header != EmptyBlock

    override fun hasFooter(): Boolean = payload.footer != EmptyBlock

    data class Payload(
        val trackCode: String,
        val action: WebAction?,
        val header: BaseBlock,
        val blocks: List<CounterBlock>,
        val footer: BaseBlock
    ) : Parcelable {
        /**
         * The read order must match writeToParcel: trackCode, action, header, blocks, footer. Only
         * action may be null; any other missing value fails a !! check and throws
         * NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            action = parcel.readParcelable(WebAction::class.java.classLoader),
            header = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            blocks = parcel.createTypedArrayList(CounterBlock.CREATOR)!!,
            footer = parcel.readParcelable(BaseBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(header, flags)
            parcel.writeTypedList(blocks)
            parcel.writeParcelable(footer, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(payload: JSONObject, objects: WidgetObjects): Payload? = payload.run {
                val trackCode = optString("track_code")
                val header = UniversalWidget.parseHeader(payload) ?: EmptyBlock
                // Unlike the opt calls around it, getJSONObject throws JSONException when
                // "root_style" is absent. The parsed style is passed to each item's parse.
                val rootStyle = CounterBlock.Style.parse(getJSONObject("root_style"))
                // Entries in "items" that are not objects are skipped, and items whose parse
                // returns null are removed by filterNotNull. For example, [validObj, 5, badObj]
                // gives one block.
                val blocks = optJSONArray("items")?.run {
                    ArrayList<CounterBlock?>(length()).apply {
                        for (i in 0 until length()) optJSONObject(i)?.let {
                            add(CounterBlock.CREATOR.parse(it, rootStyle))
                        }
                    }
                }?.filterNotNull()
                // Covers both a missing "items" array and one with no parseable entries. In either
                // case the footer and action are never parsed.
                if (blocks.isNullOrEmpty()) return null

                val footer = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock
                val action = UniversalWidget.parseAction(payload)

                return Payload(trackCode, action, header, blocks, footer)
            }

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order that writeToParcel below writes them.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        actionTitle = parcel.readString()!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(actionTitle)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CounterUniWidget> {
        fun parse(json: JSONObject, objects: WidgetObjects): CounterUniWidget? {
            // getString and getJSONObject("payload") throw when their keys are missing, while
            // action_title falls back to the optString default.
            val type = json.getString("type")
            val ids = WidgetIds.parse(json)
            val settings = WidgetSettings.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.parse(json)
            // A null payload turns into a null widget, so the caller has to drop it.
            val payload = json.getJSONObject("payload").let { Payload.parse(it, objects) } ?: return null

            return CounterUniWidget(
                ids = ids,
                type = type,
                queueSettings = queueSettings,
                settings = settings,
                actionTitle = actionTitle,
                payload = payload
            )
        }

        override fun createFromParcel(parcel: Parcel): CounterUniWidget = CounterUniWidget(parcel)

        override fun newArray(size: Int): Array<CounterUniWidget?> = arrayOfNulls(size)
    }
}
