/*
 * Models a widget whose payload holds a title, an app id, a web view URL, an optional queue, an
 * optional header icon and a nested SuperAppDCPayload. parse builds the widget from JSON and
 * returns null when the nested payload cannot be parsed. The widget and Payload each write their
 * fields to a Parcel and read them back in the same fixed order. Copies either replace the payload
 * from new JSON or rebuild the settings with a new enabled flag.
 */
package com.vk.superapp.ui.widgets.delivery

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

internal data class SuperAppWidgetDC(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(
        ids = ids,
        type = type,
        trackCode = payload.trackCode,
        size = size,
        queueSettings = queueSettings,
        settings = settings,
    ) {

    data class Payload(
        val trackCode: String,
        val title: String,
        val appId: Int,
        val webViewUrl: String,
        val queue: String?,
        val headerIcon: WebImage?,
        val dcPayload: SuperAppDCPayload
    ) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them. A null trackCode, title,
         * webViewUrl or dcPayload makes the !! throw.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            title = parcel.readString()!!,
            appId = parcel.readInt(),
            webViewUrl = parcel.readString()!!,
            queue = parcel.readString(),
            headerIcon = parcel.readParcelable(WebImage::class.java.classLoader),
            dcPayload = parcel.readParcelable(SuperAppDCPayload::class.java.classLoader)!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeString(queue)
            parcel.writeParcelable(headerIcon, flags)
            parcel.writeParcelable(dcPayload, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, so it acts as Payload's Parcelable creator and also
         * holds the JSON parser.
         */
        companion object CREATOR : Parcelable.Creator<Payload> {

            /**
             * A missing title makes getString throw JSONException, while the other scalar fields
             * fall back to empty or zero defaults. The function returns null only when
             * SuperAppDCPayload.parse does.
             */
            fun parse(obj: JSONObject): Payload? {
                val trackCode = obj.optString("track_code")
                val title = obj.getString("title")
                val appId = obj.optInt("app_id")
                val webViewUrl = obj.optString("webview_url")
                // When the key is absent, optString gives an empty string rather than null, and
                // needQueueUpdates then treats the widget as having no queue.
                val queue = obj.optString("queue")
                val headerIcon = WebImage.parse(obj.optJSONArray("header_icon"))
                val dcPayload = SuperAppDCPayload.parse(obj) ?: return null
                return Payload(
                    trackCode = trackCode,
                    title = title,
                    appId = appId,
                    webViewUrl = webViewUrl,
                    queue = queue,
                    headerIcon = headerIcon,
                    dcPayload = dcPayload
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
     * True only when the queue is non-empty and the nested payload also reports that it needs
     * queue updates.
     */
    val needQueueUpdates: Boolean
        get() = !payload.queue.isNullOrEmpty() && payload.dcPayload.needQueueUpdates()

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget? {
        // When the new JSON fails to parse, the elvis returns a plain copy of this widget, so this
        // path never yields null.
        return this.copy(payload = Payload.parse(json) ?: return copy())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Size is stored as its enum ordinal and read back through values()[ordinal]. Writer and
        // reader must therefore share the same SuperAppWidgetSize order.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    /**
     * Only isEnabled changes; isUnremovable and weight are carried over from the current settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetDC {
        return copy(
            settings = WidgetSettings(
                isEnabled = isEnabled,
                isUnremovable = this.settings.isUnremovable,
                weight = this.settings.weight
            )
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppWidgetDC> = object : Parcelable.Creator<SuperAppWidgetDC> {
            // Reads in the order writeToParcel writes: ids, type, size ordinal, queue settings,
            // settings, then payload. Any null parcelable makes the !! throw.
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetDC {
                return SuperAppWidgetDC(
                    ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
                    type = parcel.readString()!!,
                    size = SuperAppWidgetSize.values()[parcel.readInt()],
                    queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
                    settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
                    payload = parcel.readParcelable(Payload::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetDC?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Missing "type" or "payload" keys make getString or getJSONObject throw. The result is
         * null only when Payload.parse returns null.
         */
        fun parse(json: JSONObject): SuperAppWidgetDC? {
            return SuperAppWidgetDC(
                ids = WidgetIds.parse(json),
                type = json.getString("type"),
                settings = WidgetSettings.parse(json),
                queueSettings = QueueSettings.parse(json),
                payload = Payload.parse(json.getJSONObject("payload")) ?: return null,
                size = parseSize(json),
            )
        }
    }

}
