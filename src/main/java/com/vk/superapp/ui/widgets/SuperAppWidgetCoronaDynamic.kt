/*
 * Holds a widget showing COVID-19 dynamics: two increase counts with labels and a timeline of
 * floats. It is built from server JSON or restored from a Parcel. The companion parse reads the
 * common widget fields from the top-level object and hands the "payload" object to Payload.parse.
 * The flat properties are then copied out of the payload. Both classes write and read Parcel
 * fields in one fixed order, so each Parcel constructor and its writeToParcel must change
 * together.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.extensions.parseFloatList
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * Динамика статистики по COVID-19
 */
data class SuperAppWidgetCoronaDynamic(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * These values are taken from payload once, at construction; copy() runs the constructor
     * again, so a copy with a new payload gets fresh values here.
     */
    val title = payload.title
    val appId = payload.appId
    val webViewUrl = payload.webViewUrl
    val totalIncrease = payload.totalIncrease
    val totalIncreaseLabel = payload.totalIncreaseLabel
    val localIncrease = payload.localIncrease
    val localIncreaseLabel = payload.localIncreaseLabel
    val graphValues = payload.graphValues

    /**
     * Reads fields in exactly the order writeToParcel writes them; size comes back by enum
     * ordinal, so reordering SuperAppWidgetSize breaks stored parcels.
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
     * Only the payload is re-parsed from json, and objects is not used; ids, type, size, queue and
     * widget settings carry over.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        return this.copy(payload = Payload.parse(json))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetCoronaDynamic {
        // Only the enabled flag changes; isUnremovable and weight are kept from the current
        // settings.
        return this.copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    override fun describeContents(): Int = 0

    data class Payload(
        val trackCode: String,
        val title: String,
        val appId: Int,
        val webViewUrl: String?,
        val totalIncrease: Int,
        val totalIncreaseLabel: String,
        val localIncrease: Int,
        val localIncreaseLabel: String,
        val graphValues: List<Float>
    ) : Parcelable {
        /**
         * Only webViewUrl may be null here; every other string and the float array are asserted
         * non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.createFloatArray()!!.toList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeInt(totalIncrease)
            parcel.writeString(totalIncreaseLabel)
            parcel.writeInt(localIncrease)
            parcel.writeString(localIncreaseLabel)
            // The list goes out as a float array and comes back through createFloatArray, so an
            // empty list round-trips as an empty list.
            parcel.writeFloatArray(graphValues.toFloatArray())
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(obj: JSONObject): Payload {
                // optString yields an empty string when track_code is missing, so a missing value
                // does not stop parsing.
                val trackCode = obj.optString("track_code")
                val title = obj.getString("title") ?: ""
                // A missing app_id becomes 0 instead of failing.
                val appId = obj.optInt("app_id")
                // A missing webview_url becomes an empty string, so parse does not produce null
                // even though the field allows it.
                val webViewUrl = obj.optString("webview_url")
                // getInt, getString and getJSONArray throw JSONException when their key is
                // missing, so these fields are required.
                val totalIncrease = obj.getInt("total_increase")
                val totalIncreaseLabel = obj.getString("total_increase_label")
                val localIncrease = obj.getInt("local_increase")
                val localIncreaseLabel = obj.getString("local_increase_label")
                val timeline = parseFloatList(obj.getJSONArray("timeline_dynamic"))!!
                return Payload(
                    trackCode,
                    title,
                    appId,
                    webViewUrl,
                    totalIncrease,
                    totalIncreaseLabel,
                    localIncrease,
                    localIncreaseLabel,
                    timeline
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetCoronaDynamic> {
        fun parse(json: JSONObject): SuperAppWidgetCoronaDynamic {
            val ids = WidgetIds.parse(json)
            val type = json.getString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload"))
            // The size is read from the top-level widget JSON, not from the payload.
            val size = SuperAppWidget.parseSize(json)
            return SuperAppWidgetCoronaDynamic(ids, type, size, queueSettings, settings, payload)
        }

        override fun createFromParcel(parcel: Parcel) = SuperAppWidgetCoronaDynamic(parcel)

        override fun newArray(size: Int): Array<SuperAppWidgetCoronaDynamic?> = arrayOfNulls(size)
    }
}
