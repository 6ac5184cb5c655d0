/*
 * Models a greeting widget that can be built from server JSON or restored from an Android Parcel.
 * The companion parse reads the ids, type, settings and queue settings from the top-level object
 * and the display content from a nested "payload" object. The Payload holds the title, action,
 * arrow flag, subtitles and track code, and the widget copies these into public properties when it
 * is constructed. Copies replace either the enabled flag or the whole payload and keep every other
 * field.
 */
package com.vk.superapp.ui.widgets.greeting

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONObject

/**
 * The size is always REGULAR. The track code given to the base class is taken from the payload, so
 * a copy with a new payload also gets a new track code.
 */
data class SuperAppWidgetGreetingV2(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.trackCode,
    size = SuperAppWidgetSize.REGULAR,
    queueSettings = queueSettings,
    settings = settings
) {
    /**
     * These values are read from the payload once, at construction. Because copy builds a new
     * instance, they stay in step with the payload.
     */
    val title: String = payload.title
    val action: WebAction? = payload.action
    val subtitles: List<GreetingSubtitle> = payload.subtitles
    val showArrow: Boolean = payload.showArrow

    override fun createCopy(isEnabled: Boolean): SuperAppWidget {
        // Only the enabled flag changes. isUnremovable, weight, ids, type, queue settings and
        // payload are all kept.
        return copy(
            settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight),
        )
    }

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget? {
        // The entire payload is replaced by one parsed from json, so this never returns null. Keys
        // missing from json take parse's defaults.
        return copy(payload = Payload.parse(json))
    }

    data class Payload(
        val trackCode: String,
        val title: String,
        val action: WebAction?,
        val showArrow: Boolean,
        val subtitles: List<GreetingSubtitle>
    ) : Parcelable {

        /**
         * Reads fields in the same order that writeToParcel writes them. A null string for the
         * track code or title throws at the !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readBooleanCompat(),
            ArrayList<GreetingSubtitle>().apply {
                parcel.readList(this, GreetingSubtitle::class.java.classLoader)
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeParcelable(action, flags)
            parcel.writeBooleanCompat(showArrow)
            parcel.writeList(subtitles)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * Missing keys fall back to the defaults of optString and optBoolean: an empty string
             * and false. Entries of the "subtitle" array that are not objects are skipped, so
             * [{…}, 5, {…}] yields two subtitles. If the array is absent, the result is an empty
             * list.
             */
            fun parse(obj: JSONObject): Payload {
                return Payload(
                    trackCode = obj.optString("track_code"),
                    title = obj.optString("title"),
                    action = WebAction.parse(obj.optJSONObject("action")),
                    showArrow = obj.optBoolean("show_arrow"),
                    subtitles = obj.optJSONArray("subtitle")?.let { jsonArray ->
                        ArrayList<GreetingSubtitle>(jsonArray.length()).apply {
                            for (i in 0 until jsonArray.length()) {
                                jsonArray.optJSONObject(i)?.let {
                                    add(GreetingSubtitle.parse(it))
                                }
                            }
                        }
                    } ?: emptyList()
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
     * The order must mirror writeToParcel below. Each read must return a value, since a null one
     * throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingV2> {
        /**
         * Returns null when "payload" is absent or is not an object. In that case the elvis return
         * exits before the widget is constructed.
         */
        fun parse(json: JSONObject): SuperAppWidgetGreetingV2? {
            return SuperAppWidgetGreetingV2(
                ids = WidgetIds.parse(json),
                type = json.optString("type"),
                settings = WidgetSettings.parse(json),
                queueSettings = QueueSettings.parse(json),
                payload = json.optJSONObject("payload")?.let { Payload.parse(it) } ?: return null
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingV2 {
            return SuperAppWidgetGreetingV2(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetGreetingV2?> {
            return arrayOfNulls(size)
        }
    }
}
