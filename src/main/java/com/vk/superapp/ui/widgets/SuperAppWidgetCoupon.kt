/*
 * Models a coupon widget that is built from JSON, carries a Payload of track code, title, app id
 * and optional header icon, and is passed around as a Parcelable. The companion parse reads the
 * shared widget fields from the top-level JSON and the coupon fields from its nested payload
 * object. Each writeToParcel and its matching Parcel constructor must keep the same field order,
 * since the parcel stores no field names. Copies go through the data class copy, so the values
 * derived from the payload are rebuilt from whichever payload the copy holds.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

data class SuperAppWidgetCoupon(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(
    ids,
    type,
    payload.trackCode,
    size,
    queueSettings,
    settings
) {

    /**
     * Taken from payload when the instance is built; copy() runs these initializers again, so a
     * new payload updates them.
     */
    val title: String = payload.title
    val appId: Int = payload.appId
    val headerIcon: WebImage? = payload.headerIcon

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each !! throws if a value
     * comes back null.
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
     * Only isEnabled changes; isUnremovable and weight are kept, so a widget with weight 3 keeps
     * weight 3 when toggled off.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetCoupon {
        return copy(
            settings = WidgetSettings(
                isEnabled,
                settings.isUnremovable,
                settings.weight
            )
        )
    }

    /**
     * The objects argument is not used, and ids, size and settings are kept; only the payload is
     * replaced.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget = copy(
        payload = Payload.parse(json)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Size is stored as its enum ordinal, so reordering SuperAppWidgetSize entries changes
        // what existing parcels decode to.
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
        val appId: Int,
        val headerIcon: WebImage?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(WebImage::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeParcelable(headerIcon, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * title is required, and getString throws JSONException when it is absent, while a
             * missing track_code or app_id falls back to the optString or optInt default.
             */
            fun parse(obj: JSONObject): Payload {
                val trackCode =  obj.optString("track_code")
                val title =  obj.getString("title")
                val appId = obj.optInt("app_id")
                val headerIcon =  WebImage.CREATOR.parse(obj.optJSONArray("icon"))
                return Payload(trackCode, title, appId, headerIcon)
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetCoupon> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetCoupon {
            return SuperAppWidgetCoupon(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetCoupon?> {
            return arrayOfNulls(size)
        }

        /**
         * getJSONObject throws when payload is missing, so the widget fails to parse instead of
         * getting default values.
         */
        fun parse(json: JSONObject): SuperAppWidgetCoupon {
            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload"))
            val size = parseSize(json)
            return SuperAppWidgetCoupon(ids, type, size, queueSettings, settings, payload)
        }
    }
}
