/*
 * Models a super-app widget that shows a list of mini apps. It is built from JSON through
 * CREATOR.parse, rebuilt from a Parcel, or copied with a new payload or a changed enabled flag.
 * Common widget fields come from the top-level JSON object, and the nested "payload" object is
 * handed to Payload.parse. A payload without an "items" array makes the whole widget parse return
 * null. Parcel reads must follow the exact order that writeToParcel writes.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetMiniapps(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * These values are taken from the payload once, at construction, and every copy that carries a
     * new payload computes them again.
     */
    val title = payload.title
    val link = payload.link
    val apps = payload.apps

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val payload = Payload.parse(json)
        // If the JSON yields no payload, copy() keeps the current payload, so the result is a new
        // but equal instance.
        return payload?.let { copy(payload = it) } ?: copy()
    }

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetMiniapps {
        // Only the enabled flag changes; isUnremovable and weight are carried over from the
        // current settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    /**
     * Size is restored by its ordinal, so reordering the SuperAppWidgetSize constants would change
     * what parceled values mean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Payload(
        val trackCode: String,
        val title: String,
        val link: String?,
        val apps: List<WidgetAppItem>
    ) : Parcelable {

        /**
         * Link is the only field read as nullable; the others are asserted non-null with !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.createTypedArrayList(WidgetAppItem)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeString(link)
            parcel.writeTypedList(apps)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {

            fun parse(obj: JSONObject): Payload? {
                val trackCode = obj.optString("track_code")
                val title = obj.optString("title")
                // With optString, a missing key gives an empty string rather than null.
                val link = obj.optString("link")
                val items = obj.optJSONArray("items")
                // Entries that are not JSON objects are skipped, and entries that
                // WidgetAppItem.parse rejects become nulls that filterNotNull drops later. For
                // example, items of [valid object, 5, rejected object] give one app.
                val apps = items?.let { array ->
                    ArrayList<WidgetAppItem?>(array.length()).apply {
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i) ?: continue
                            add(WidgetAppItem.parse(item))
                        }
                    }
                }
                // A missing "items" array yields null, while an empty array yields a payload with
                // no apps.
                return apps?.let { Payload(trackCode, title, link, it.filterNotNull()) }
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }

        }

    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetMiniapps> {

        fun parse(json: JSONObject): SuperAppWidgetMiniapps? {
            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            // getJSONObject throws if "payload" is absent or is not an object, unlike the opt
            // reads above it.
            val payload = Payload.parse(json.getJSONObject("payload")) ?: return null
            return SuperAppWidgetMiniapps(
                ids,
                type,
                SuperAppWidget.parseSize(json),
                queueSettings,
                settings,
                payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetMiniapps {
            return SuperAppWidgetMiniapps(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetMiniapps?> {
            return arrayOfNulls(size)
        }

    }

}
