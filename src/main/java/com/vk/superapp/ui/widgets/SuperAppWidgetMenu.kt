/*
 * Represents a super-app widget that shows a list of menu entries, built either from server JSON
 * through parse or from a Parcel through the secondary constructor. JSON parsing passes the
 * "payload" object to Payload.parse, and the resulting track code goes to the SuperAppWidget base
 * class. The menus and dot flag are taken from the payload when the widget is built. The Parcel
 * read and write order must stay matched field by field, in both this class and Payload.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WebMenuInfo
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetMenu(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(
    ids, type, payload.trackCode, size, queueSettings, settings
) {

    /**
     * Only the enabled flag changes; unremovable and weight are carried over from the current
     * settings, and every other field is reused by the data-class copy.
     */
    override fun createCopy(isEnabled: Boolean) = copy(
        settings = WidgetSettings(
            isEnabled,
            settings.isUnremovable,
            settings.weight
        )
    )

    /**
     * These are read once at construction, but payload is a val, so they cannot drift from it.
     */
    val menus = payload.menus
    val showMoreHasDot = payload.showMoreHasDot

    /**
     * Reads fields in the same order that writeToParcel writes them. Size travels as an enum
     * ordinal, so reordering SuperAppWidgetSize constants would map stored values to different
     * sizes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * If the new JSON has no "items" array, the widget keeps its current payload and returns a
     * plain copy instead of failing.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val payload = Payload.parse(json)
        return if (payload != null) {
            copy(payload = payload)
        } else copy()
    }

    data class Payload(
        val trackCode: String,
        val menus: List<WebMenuInfo>,
        val showMoreHasDot: Boolean,
    ) : Parcelable {

        /**
         * The order must match writeToParcel below: the string, then the typed list, then the
         * boolean.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            menus = parcel.createTypedArrayList(WebMenuInfo.CREATOR)!!,
            showMoreHasDot = parcel.readBooleanCompat(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeTypedList(menus)
            parcel.writeBooleanCompat(showMoreHasDot)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

            // Returns null when the "items" array is absent
            fun parse(obj: JSONObject): Payload? {
                val trackCode = obj.optString("track_code")
                val items = obj.optJSONArray("items") ?: return null
                // Drops entries that are not JSON objects or for which WebMenuInfo.parse yields
                // null. For example, items holding two objects and one string give at most two
                // menus.
                val widgets = (0 until items.length()).mapNotNull { index ->
                    items.optJSONObject(index)?.let { item -> WebMenuInfo.parse(item) }
                }
                // A missing key gives false, so no dot is shown by default.
                val showMoreHasDot = obj.optBoolean("show_more_has_dot", false)
                return Payload(
                    trackCode = trackCode,
                    menus = widgets,
                    showMoreHasDot = showMoreHasDot,
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetMenu> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetMenu {
            return SuperAppWidgetMenu(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetMenu?> {
            return arrayOfNulls(size)
        }

        /**
         * getJSONObject throws JSONException when "payload" is absent. A payload without "items"
         * makes this return null.
         */
        fun parse(json: JSONObject): SuperAppWidgetMenu? {
            val type = json.optString("type")
            val ids = WidgetIds.parse(json)
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload")) ?: return null
            val size = SuperAppWidget.parseSize(json)

            return SuperAppWidgetMenu(
                type = type,
                ids = ids,
                settings = settings,
                queueSettings = queueSettings,
                payload = payload,
                size = size
            )
        }
    }
}
