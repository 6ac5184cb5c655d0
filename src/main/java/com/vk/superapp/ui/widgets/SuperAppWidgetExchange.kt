/*
 * Models the exchange widget of the super app, built either from server JSON or from a Parcel.
 * CREATOR.parse reads the widget fields from the top-level object and delegates the nested
 * "payload" object to Payload.parse. The payload's display values are exposed as read-only
 * properties. writeToParcel and the Parcel constructor must stay in the same field order, and so
 * must the nested Payload pair. createCopy and createCopyWithPayload return new instances via the
 * data-class copy, leaving this one unchanged.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONArray
import org.json.JSONObject

/**
 * Виджет Биржи.
 */
data class SuperAppWidgetExchange constructor(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload,
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.trackCode,
    size = size,
    queueSettings = queueSettings,
    settings = settings
) {
    /**
     * These values are taken from payload once, at construction; a copy with a new payload builds
     * a new object, so they are recomputed there.
     */
    val title = payload.title
    val appId = payload.appId
    val webViewUrl = payload.webViewUrl
    val items = payload.items
    val footerText = payload.footerText
    val informationWebViewUrl = payload.informationWebViewUrl
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Size travels as its ordinal and is read back by indexing SuperAppWidgetSize.values(), so
        // the enum order must match on both sides.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over from the current
     * settings.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetExchange =
        copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))

    /**
     * Replaces only the payload; ids, type, size, queueSettings and settings are kept as they are.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        return copy(payload = Payload.parse(json))
    }

    data class Payload constructor(
        val trackCode: String,
        val title: String,
        val appId: Int,
        val webViewUrl: String?,
        val items: List<ExchangeItem>,
        val footerText: String,
        val informationWebViewUrl: String?,
    ) : Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes; the !! on non-null fields throws if a
         * null string or list was read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.createTypedArrayList(ExchangeItem.CREATOR)!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeInt(appId)
            parcel.writeString(webViewUrl)
            parcel.writeTypedList(items)
            parcel.writeString(footerText)
            parcel.writeString(informationWebViewUrl)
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

            /**
             * "items", "title", "footer_text" and "information_webview_url" go through get* calls,
             * which throw JSONException when the key is absent. A missing track_code becomes ""
             * and a missing app_id becomes 0. webview_url comes from optString, so it is "" rather
             * than null when absent.
             */
            fun parse(obj: JSONObject): Payload {
                val jsonArray: JSONArray = obj.getJSONArray("items")
                // Capacity is the raw array length, but the list can end up shorter: [obj, 5, obj]
                // yields 2 items.
                val items = ArrayList<ExchangeItem>(jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    // entries that are not objects are skipped
                    val itemJson = jsonArray.optJSONObject(i)
                    if (itemJson != null) {
                        items.add(ExchangeItem.parse(itemJson))
                    }
                }
                return Payload(
                    trackCode = obj.optString("track_code"),
                    title = obj.getString("title") ?: "",
                    appId = obj.optInt("app_id"),
                    webViewUrl = obj.optString("webview_url"),
                    items = items,
                    footerText = obj.getString("footer_text"),
                    informationWebViewUrl = obj.getString("information_webview_url"),
                )
            }
        }
    }


    /**
     * Mirrors the order of writeToParcel above: ids, type, size ordinal, queue settings, settings,
     * payload.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetExchange> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetExchange {
            return SuperAppWidgetExchange(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetExchange?> {
            return arrayOfNulls(size)
        }

        // Throws JSONException if "type" or the "payload" object is missing, or if any required
        // payload key is absent.
        fun parse(json: JSONObject): SuperAppWidgetExchange {
            return SuperAppWidgetExchange(
                ids = WidgetIds.parse(json),
                type = json.getString("type"),
                settings = WidgetSettings.parse(json),
                queueSettings = QueueSettings.parse(json),
                payload = Payload.parse(json.getJSONObject("payload")),
                size = parseSize(json),
            )
        }
    }
}
