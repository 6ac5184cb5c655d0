/*
 * Models an ad-promotion superapp widget whose JSON payload carries a track code, title and
 * subtitle, and makes it Parcelable. The companion parse builds the widget from a full widget JSON
 * object, and returns null when "payload" is not a JSON object. createCopy and
 * createCopyWithPayload make new instances through data-class copy, swapping in new settings or a
 * new payload. writeToParcel and the Parcel constructor must keep the same field order: ids, type,
 * size ordinal, queue settings, settings, payload.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetAdsPromote(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * Set from the payload when an instance is constructed; copy runs the constructor again, so a
     * replaced payload also refreshes title and subtitle.
     */
    val title: String? = payload.title
    val subtitle: String? = payload.subtitle

    /**
     * payload: {"track_code": "", "title": "", "description": ""}
     */
    data class Payload(
        val trackCode: String,
        val title: String?,
        val subtitle: String?
    ) : Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them; trackCode is asserted non-null
         * because it is declared non-nullable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {

            /**
             * The subtitle comes from the "description" key. optString gives "" for missing keys,
             * so fields parsed here are never null.
             */
            fun parse(obj: JSONObject): Payload {
                return Payload(
                    obj.optString("track_code"),
                    obj.optString("title"),
                    obj.optString("description")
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

    /**
     * Size travels as an enum ordinal, so reordering SuperAppWidgetSize entries would remap stored
     * values, and an out-of-range ordinal throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!,
    )

    /**
     * Only isEnabled changes; isUnremovable and weight are carried over from the current settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetAdsPromote {
        return copy(settings = WidgetSettings(
            isEnabled,
            settings.isUnremovable,
            settings.weight
        ))
    }

    /**
     * objects is unused, and json is read as the payload object itself, not the whole widget JSON.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidgetAdsPromote {
        return copy(payload = Payload.parse(json))
    }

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

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAdsPromote> {

        fun parse(json: JSONObject): SuperAppWidgetAdsPromote? {
            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            val payloadObj = json.opt("payload")
            // Size and queue settings are parsed only once the payload is known to be a JSON
            // object.
            return if (payloadObj is JSONObject) {
                val payload = Payload.parse(payloadObj)
                val size = SuperAppWidget.parseSize(json)
                val queueSettings = QueueSettings.parse(json)
                SuperAppWidgetAdsPromote(ids, type, size, queueSettings, settings, payload)
            } else {
                null
            }
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAdsPromote {
            return SuperAppWidgetAdsPromote(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetAdsPromote?> {
            return arrayOfNulls(size)
        }
    }

}
