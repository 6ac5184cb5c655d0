/*
 * Models a taxi widget for the super app, built either from server JSON or from a Parcel. The
 * companion parse reads the shared widget fields and the nested "payload" object, and returns null
 * only when Payload.parse returns null. Payload.parse returns null only when the taxi-specific
 * part fails to parse. The Parcel write order in each writeToParcel must match the read order in
 * the matching CREATOR or constructor. The track code passed to the base widget always comes from
 * the payload.
 */
package com.vk.superapp.ui.widgets.taxi

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONObject

data class SuperAppWidgetVKTaxi(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * True only when the queue string is non-null and non-empty and the taxi payload also asks for
     * updates. If the queue check fails, the taxi payload is never consulted.
     */
    val needQueueUpdates: Boolean
        get() = !payload.queue.isNullOrEmpty() && payload.taxiPayload.needQueueUpdates()

    /**
     * Replaces only the enabled flag. The unremovable flag and weight are carried over from the
     * current settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetVKTaxi = copy(
        settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight)
    )

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val payload = Payload.parse(json)
        // If the new JSON fails to parse, a plain copy with the current payload is returned, so a
        // bad update keeps the widget as it was.
        return payload?.let { copy(payload = payload) } ?: copy()
    }

    /**
     * Fields are written in the exact order createFromParcel reads them. The size is stored as its
     * enum ordinal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(ids, flags)
        writeString(type)
        writeInt(size.ordinal)
        writeParcelable(queueSettings, flags)
        writeParcelable(settings, flags)
        writeParcelable(payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppWidgetVKTaxi> = object : Parcelable.Creator<SuperAppWidgetVKTaxi> {
            // Each required field is force-unwrapped, so a null read throws. The size comes back
            // by indexing values() with the stored ordinal.
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVKTaxi =
                SuperAppWidgetVKTaxi(
                    ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
                    type = parcel.readString()!!,
                    size = SuperAppWidgetSize.values()[parcel.readInt()],
                    queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
                    settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
                    payload = parcel.readParcelable(Payload::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<SuperAppWidgetVKTaxi?> = arrayOfNulls(size)
        }

        /**
         * getString("type") and getJSONObject("payload") throw JSONException if those keys are
         * missing. A null result means only that the payload itself could not be parsed.
         */
        fun parse(json: JSONObject): SuperAppWidgetVKTaxi? {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.getString("type")
            val widgetSettings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            val widgetPayload = Payload.parse(json.getJSONObject("payload"))
            return widgetPayload?.let {
                SuperAppWidgetVKTaxi(
                    ids = ids,
                    type = type,
                    size = SuperAppWidget.parseSize(json),
                    queueSettings = queueSettings,
                    payload = it,
                    settings = widgetSettings
                )
            }
        }
    }

    data class Payload(
        val trackCode: String,
        val title: String,
        val appId: Int,
        val webViewUrl: String,
        val queue: String?,
        val headerIcon: WebImage?,
        val taxiPayload: SuperAppWidgetVKTaxiPayload,
    ) : Parcelable {

        /**
         * Reads in the same order that writeToParcel writes. Only queue and headerIcon may be
         * null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(WebImage::class.java.classLoader),
            parcel.readParcelable(SuperAppWidgetVKTaxiPayload::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeString(queue)
            parcel.writeParcelable(headerIcon, flags)
            parcel.writeParcelable(taxiPayload, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {

            /**
             * A missing title throws JSONException, while the other keys fall back to
             * optString/optInt defaults. The elvis return stops construction and yields null when
             * the taxi payload cannot be parsed.
             */
            fun parse(obj: JSONObject): Payload? {
                return Payload(
                    trackCode = obj.optString("track_code"),
                    title = obj.getString("title"),
                    appId = obj.optInt("app_id"),
                    webViewUrl = obj.optString("webview_url"),
                    queue = obj.optString("queue"),
                    headerIcon = WebImage.CREATOR.parse(obj.optJSONArray("header_icon")),
                    taxiPayload = SuperAppWidgetVKTaxiPayload.parse(obj)
                        ?: return null
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload =
                Payload(parcel)

            override fun newArray(size: Int): Array<Payload?> =
                arrayOfNulls(size)
        }
    }
}
