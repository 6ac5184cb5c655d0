/*
 * Represents an informer widget of the super app screen, built either from server JSON through
 * CREATOR.parse or from a Parcel. All payload content lives in the nested Payload. Its fields are
 * exposed as read-only properties, and its track code is handed to the base SuperAppWidget. Parcel
 * reading and writing must keep the same field order on both sides, in the widget and in Payload.
 * Copies replace only the settings or the payload and keep everything else.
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

data class SuperAppWidgetInformer(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(ids, type, payload.trackCode, size, queueSettings, settings) {

    /**
     * These values are taken from payload when the object is built; copy() runs the constructor
     * again, so a new payload refreshes them.
     */
    val title: String = payload.title
    val description: String? = payload.description
    val image: WebImage? = payload.image
    val appId: Int = payload.appId
    val webviewUrl: String? = payload.webviewUrl
    val link: String? = payload.link

    /**
     * Reads fields in exactly the order writeToParcel writes them. Size comes back by enum
     * ordinal, so writer and reader must share the same SuperAppWidgetSize constants order. Any
     * null parcelable throws through !!.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = SuperAppWidgetSize.values()[parcel.readInt()],
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over from the current
     * settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetInformer {
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    /**
     * The objects argument is not used. The json must be the payload object itself, holding
     * main_text and the other payload keys, not the whole widget JSON.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        return copy(payload = Payload.CREATOR.parse(json))
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Payload(
        val trackCode: String,
        val title: String,
        val description: String?,
        val image: WebImage?,
        val appId: Int,
        val webviewUrl: String?,
        val link: String?
    ) : Parcelable {

        /**
         * The field order must match Payload.writeToParcel; trackCode and title are read as
         * non-null and throw if null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable<WebImage>(WebImage::class.java.classLoader),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeParcelable(image, flags)
            parcel.writeInt(appId)
            parcel.writeString(webviewUrl)
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            fun parse(obj: JSONObject): Payload {
                val trackCode = obj.optString("track_code")
                // main_text is the one required key, since getString throws JSONException when it
                // is missing. The optString keys give an empty string, not null, when absent. For
                // example, {"main_text":"Hi"} yields title "Hi", trackCode "", description "",
                // image null and appId 0.
                val text = obj.getString("main_text").orEmpty()
                val additionalText = obj.optString("additional_text")
                val image = obj.optJSONArray("header_icon")?.let { WebImage.CREATOR.parse(it) }
                val appId = obj.optInt("app_id", 0)
                val webviewUrl = obj.optString("webview_url")
                val link = obj.optString("link")
                return Payload(trackCode, text, additionalText, image, appId, webviewUrl, link)
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetInformer> {
        /**
         * A missing "payload" object makes getJSONObject throw, so the whole widget fails to
         * parse. The other parts are read from the top-level json.
         */
        fun parse(json: JSONObject): SuperAppWidgetInformer {
            return SuperAppWidgetInformer(
                ids = WidgetIds.CREATOR.parse(json),
                type = json.optString("type"),
                settings = WidgetSettings.CREATOR.parse(json),
                queueSettings = QueueSettings.CREATOR.parse(json),
                payload = Payload.CREATOR.parse(json.getJSONObject("payload")),
                size = SuperAppWidget.parseSize(json)
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetInformer {
            return SuperAppWidgetInformer(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetInformer?> {
            return arrayOfNulls(size)
        }
    }
}
