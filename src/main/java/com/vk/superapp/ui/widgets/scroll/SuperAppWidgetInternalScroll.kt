/*
 * Models a super-app widget that holds a scrolling list of Element items, built either from JSON
 * through CREATOR.parse or from a Parcel. The list and its track code live in Payload, and the
 * track code is passed up to SuperAppWidget. Every change returns a copy rather than mutating:
 * toggling the enabled flag, replacing one item by uid, or replacing the whole payload.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.vk.superapp.ui.widgets.scroll

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.toArrayList
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import com.vk.superapp.ui.widgets.WidgetContainer
import com.vk.superapp.ui.widgets.WithItemPayloads
import org.json.JSONObject

data class SuperAppWidgetInternalScroll(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(
    ids,
    type,
    payload.trackCode,
    SuperAppWidgetSize.REGULAR,
    queueSettings,
    settings
),
    WidgetContainer<Element>,
    WithItemPayloads<SuperAppWidgetInternalScroll> {

    /**
     * Reads ids, type, queue settings, settings and payload in the order writeToParcel writes
     * them; the non-null assertions throw if any of them comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetInternalScroll {
        // Only the enabled flag changes; isUnremovable and weight are carried over from the
        // current settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    override fun getInternalWidgets(): List<Element> {
        return payload.items
    }

    override fun createCopyWithItemPayload(
        itemUid: String,
        payload: JSONObject
    ): SuperAppWidgetInternalScroll? {
        // A missing uid yields null, so the caller can tell this widget does not hold that item.
        val containsWidget = this.payload.items.any { it.ids.uid == itemUid }

        if (!containsWidget) return null

        // Each item whose uid matches is replaced by an Element parsed from the given JSON, and
        // the other items keep their positions. If two items share the uid, both are replaced by
        // equal elements.
        return copy(payload = this.payload.copy(items = this.payload
            .items
            .map { if (it.ids.uid == itemUid) Element.parse(payload) else it }
            .toArrayList()))
    }

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        // The objects argument is not used; the parsed JSON replaces both the track code and the
        // list, while ids, type and settings stay the same.
        return copy(payload = Payload.CREATOR.parse(json))
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetInternalScroll> {
        /**
         * Returns null only when "payload" is absent or is not a JSON object; a missing "type"
         * becomes an empty string through optString.
         */
        fun parse(json: JSONObject): SuperAppWidgetInternalScroll? {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.CREATOR.parse(json)
            val payloadObject = json.opt("payload")
            val payload =
                if (payloadObject is JSONObject) Payload.CREATOR.parse(payloadObject) else {
                    return null
                }
            val queueSettings = QueueSettings.CREATOR.parse(json)

            return SuperAppWidgetInternalScroll(
                ids,
                type,
                queueSettings,
                settings,
                payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetInternalScroll {
            return SuperAppWidgetInternalScroll(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetInternalScroll?> {
            return arrayOfNulls(size)
        }
    }

    data class Payload(val trackCode: String, val items: ArrayList<Element>) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            // The Parcel constructor of Payload reads the track code and then this list in the
            // same order.
            parcel.writeList(items)
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(obj: JSONObject): Payload {
                val trackCode = obj.optString("track_code")
                val arrayElements = obj.optJSONArray("items")
                val list = mutableListOf<Element?>()
                if (arrayElements != null) {
                    for (i in 0 until arrayElements.length()) {
                        // Entries that are not JSON objects become null here and are dropped at
                        // the end, so items [object, 5, object] yield two elements. A missing
                        // "items" array gives an empty list.
                        list.add(arrayElements.optJSONObject(i)?.let { data -> Element.parse(data) })
                    }
                }

                return Payload(trackCode, list.filterNotNull().toArrayList())
            }

            override fun createFromParcel(parcel: Parcel) =
                Payload(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Payload?>(size)
        }

        /**
         * readList fills a new empty list and uses Element's class loader to rebuild each item.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ArrayList<Element>()
                .apply { parcel.readList(this, Element::class.java.classLoader) }
        )
    }
}
