/*
 * Models a birthday widget that can be built from server JSON or restored from a Parcel. JSON
 * enters through the companion parse, which reads the shared widget fields and hands the "payload"
 * object to Payload.parse. The widget's title, isLocal and link come from that payload, and its
 * track code is passed on to SuperAppWidget. Both classes write their fields to a Parcel in a
 * fixed order that their Parcel constructors read back in the same order. Copies made for toggling
 * or refreshing change only the settings or the payload and keep every other field.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetBday(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload,
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * Taken from the payload when the object is built, so every copy with a new payload gets fresh
     * values.
     */
    val title = payload.title

    val isLocal = payload.isLocal

    val link = payload.link

    data class Payload(
        val trackCode: String,
        val title: String,
        val isLocal: Boolean,
        val link: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * Missing "title" or "link" makes getString throw. A missing "is_local" defaults to
             * true, and a missing "track_code" gives an empty string.
             */
            fun parse(obj: JSONObject): Payload = Payload(
                title = obj.getString("title"),
                isLocal = obj.optBoolean("is_local", true),
                link = obj.getString("link"),
                trackCode = obj.optString("track_code")
            )

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)
            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }

        /**
         * The read order must match writeToParcel: trackCode, title, isLocal, link. Only link may
         * be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readBooleanCompat(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeBooleanCompat(isLocal)
            parcel.writeString(link)
        }

        override fun describeContents(): Int = 0
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetBday> {
        fun parse(json: JSONObject): SuperAppWidgetBday = SuperAppWidgetBday(
            ids = WidgetIds.parse(json),
            type = json.optString("type"),
            settings = WidgetSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            queueSettings = QueueSettings.parse(json),
            size = parseSize(json),
        )

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetBday = SuperAppWidgetBday(parcel)
        override fun newArray(size: Int): Array<SuperAppWidgetBday?> = arrayOfNulls(size)
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Size is rebuilt from its ordinal,
     * so the enum order must match on both ends.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Replaces only the enabled flag and keeps isUnremovable and weight.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetBday =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))

    /**
     * Here json is the payload object itself, not the full widget JSON that parse expects.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget =
        copy(payload = Payload.parse(json))
}
