/*
 * Models a promo widget whose payload carries a track code, an optional button and a list of app
 * items. Instances come either from server JSON through CREATOR.parse or from a Parcel through the
 * secondary constructor. writeToParcel and the Parcel constructors must keep the same field order.
 * The track code is passed to the SuperAppWidget base, while button and apps are exposed directly
 * from the payload.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetPromo(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * Taken from the payload at construction, so a copy with a new payload also gets a new button
     * and app list.
     */
    val button: WidgetButton? = payload.button

    val apps: List<WidgetAppItem> = payload.apps

    data class Payload(
        val trackCode: String,
        val button: WidgetButton?,
        val apps: List<WidgetAppItem>
    ) : Parcelable {

        /**
         * Reads fields in the order writeToParcel writes them. A null track code or app list
         * throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(WidgetButton::class.java.classLoader),
            parcel.createTypedArrayList(WidgetAppItem.CREATOR)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeParcelable(button, flags)
            parcel.writeTypedList(apps)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * Returns null only when "items" is absent or is not an array. A missing button or
             * track code still yields a payload.
             */
            fun parse(obj: JSONObject): Payload? {
                val button = obj.optJSONObject("button")
                    ?.let { WidgetButton.CREATOR.parse(it) }
                // Entries that are not objects, or that WidgetAppItem parsing rejects, are
                // dropped. For example, items [obj, 5, obj] yields at most two apps, and an empty
                // array yields an empty list.
                val apps = obj.optJSONArray("items")?.let { jsonArray ->
                    (0 until jsonArray.length()).mapNotNull { i ->
                        jsonArray.optJSONObject(i)?.let { WidgetAppItem.CREATOR.parse(it) }
                    }
                } ?: return null
                return Payload(obj.optString("track_code"), button, apps)
            }

            override fun createFromParcel(parcel: Parcel): Payload = Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }

    /**
     * If the JSON has no usable items, this returns a plain copy that keeps the current payload.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget =
        Payload.parse(json)?.let { copy(payload = it) } ?: copy()

    /**
     * Only the enabled flag changes; isUnremovable and weight carry over.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetPromo =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))

    /**
     * Size is read back as an enum ordinal, so the enum order must match between writer and
     * reader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!,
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

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetPromo> {
        fun parse(json: JSONObject): SuperAppWidgetPromo? {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            // Unlike the opt calls above, getJSONObject throws JSONException when "payload" is
            // missing or is not an object.
            val payload = Payload.parse(json.getJSONObject("payload")) ?: return null
            return SuperAppWidgetPromo(
                ids,
                type,
                SuperAppWidget.parseSize(json),
                queueSettings,
                settings,
                payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetPromo =
            SuperAppWidgetPromo(parcel)

        override fun newArray(size: Int): Array<SuperAppWidgetPromo?> = arrayOfNulls(size)
    }
}
