/*
 * Models a horizontally scrolling universal widget that is built from server JSON and passed
 * between Android components as a Parcelable. The companion parse reads the top-level widget
 * fields and hands the "payload" object to Payload.parse, which builds the header, footer, shared
 * item style and scroll items. When no item survives parsing, both parse methods return null and
 * no widget is created. Each parcel constructor reads fields in exactly the order its
 * writeToParcel writes them, so the two must change together. The track code and action passed to
 * the base class come from the payload.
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
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ScrollItemBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

data class ScrollUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(ids, type, payload.trackCode, queueSettings, settings, payload.action, actionTitle) {

    /**
     * These mirror payload fields and are set only at construction, so a copy with a new payload
     * gets fresh values.
     */
    internal val header = payload.header
    internal val style = payload.style
    internal val blocks = payload.blocks
    internal val footer = payload.footer

    /**
     * Must match the write order in writeToParcel below; each non-null assertion throws if a field
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        actionTitle = parcel.readString()!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * EmptyBlock marks an absent block; the footer gets it when parseFooter returns null.
     */
    override fun hasHeader(): Boolean = payload.header != EmptyBlock

    override fun hasFooter(): Boolean = payload.footer != EmptyBlock

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over from the current
     * settings.
     */
    override fun createCopy(isEnabled: Boolean) =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))

    /**
     * If the new JSON yields no usable items, an unchanged copy is returned instead of null, so
     * the widget keeps its previous content.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val newPayload = Payload.parse(json, objects)
        return if (newPayload != null) {
            this.copy(payload = newPayload)
        } else {
            this.copy()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(ids, flags)
        writeString(type)
        writeParcelable(queueSettings, flags)
        writeParcelable(settings, flags)
        writeString(actionTitle)
        writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    data class Payload(
        val trackCode: String,
        val action: WebAction?,
        val header: BaseBlock,
        val style: ScrollItemBlock.Style,
        val blocks: List<ScrollItemBlock>,
        val footer: BaseBlock,
    ) : Parcelable {
        /**
         * Action is the only field read without an assertion, because it may legitimately be null;
         * the blocks are rebuilt with ScrollItemBlock.CREATOR to match writeTypedList.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            action = parcel.readParcelable(WebAction::class.java.classLoader),
            header = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            style = parcel.readParcelable(ScrollItemBlock.Style::class.java.classLoader)!!,
            blocks = parcel.createTypedArrayList(ScrollItemBlock.CREATOR)!!,
            footer = parcel.readParcelable(BaseBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(trackCode)
            writeParcelable(action, flags)
            writeParcelable(header, flags)
            writeParcelable(style, flags)
            writeTypedList(blocks)
            writeParcelable(footer, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {

            fun parse(payload: JSONObject, objects: WidgetObjects): Payload? {
                val trackCode = payload.optString("track_code")
                val header = UniversalWidget.parseHeader(payload)
                val footer = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock
                // getJSONObject throws JSONException when "root_style" is missing, unlike the
                // optional fields around it; the style is parsed first because every item is
                // parsed against it.
                val style = ScrollItemBlock.Style.parse(payload.getJSONObject("root_style"))
                // Entries that are not objects, or that ScrollItemBlock.parse rejects, are
                // dropped; for example, three entries where one is a number and one fails to parse
                // leave a list of one.
                val blocks = payload.optJSONArray("items")?.let { items ->
                    (0 until items.length()).map(items::optJSONObject).map { block ->
                        block?.let { ScrollItemBlock.parse(it, style, objects) }
                    }
                }?.filterNotNull()

                // A missing "items" array and a list with every entry dropped are treated alike:
                // the payload is discarded.
                return if (blocks.isNullOrEmpty()) null
                else Payload(trackCode, UniversalWidget.parseAction(payload), header, style, blocks, footer)
            }

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)

        }

    }

    /**
     * The companion is named CREATOR so the Android parcel framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<ScrollUniWidget> {

        fun parse(json: JSONObject, objects: WidgetObjects): ScrollUniWidget? {
            val type = json.getString("type")
            val ids = WidgetIds.parse(json)
            val settings = WidgetSettings.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.parse(json)
            // A payload without usable items aborts the whole widget, while a missing "payload" or
            // "type" key throws instead of returning null.
            val payload = Payload.parse(json.getJSONObject("payload"), objects) ?: return null
            return ScrollUniWidget(ids, type, queueSettings, settings, actionTitle, payload)
        }

        override fun createFromParcel(parcel: Parcel): ScrollUniWidget = ScrollUniWidget(parcel)

        override fun newArray(size: Int): Array<ScrollUniWidget?> = arrayOfNulls(size)
    }

}
