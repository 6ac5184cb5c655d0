/*
 * Represents an assistant widget that is built from a server JSON object or a Parcel, and can be
 * rebuilt with a new enabled flag or a new payload. JSON parsing reads the shared widget fields
 * from the top-level object and the assistant data from its nested "payload" object, and gives up
 * when that object is absent. Payload holds the track code and the assistant object. The widget
 * passes the track code to its superclass and exposes the assistant object, both taken once at
 * construction, so a copy with a new payload refreshes them. Parceling writes and reads fields in
 * one fixed order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONException
import org.json.JSONObject

data class SuperAppWidgetAssistant(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload,
) : SuperAppWidget(
    ids,
    type,
    payload.trackCode,
    size,
    queueSettings,
    settings
) {

    @Suppress("MemberVisibilityCanBePrivate")
    val assistantObject = payload.assistantObject

    /**
     * Reads fields in the same order writeToParcel writes them. The size is restored by ordinal,
     * so reordering the SuperAppWidgetSize constants breaks parcels that were already written. A
     * null read fails at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        SuperAppWidgetSize.values()[parcel.readInt()],
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    override fun createCopy(isEnabled: Boolean): SuperAppWidgetAssistant {
        // Only the enabled flag changes, and the unremovable flag and weight carry over: settings
        // (true, true, 3) with isEnabled = false becomes (false, true, 3).
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    @Throws(JSONException::class)
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        // The objects argument is unused. Every other field is kept, and the track code handed to
        // the superclass comes from the new payload.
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

    data class Payload(
        val trackCode: String,
        val assistantObject: WidgetAssistant
    ) : Parcelable {

        /**
         * The assistant is read in place through its creator rather than with readParcelable, to
         * match writeToParcel, which writes the assistant's fields directly.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            WidgetAssistant.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            assistantObject.writeToParcel(parcel, flags)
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

            @Throws(JSONException::class)
            fun parse(json: JSONObject): Payload {
                // optString gives an empty string when track_code is absent. The assistant is
                // parsed from the same payload object.
                return Payload(
                    json.optString("track_code"),
                    WidgetAssistant.CREATOR.parse(json)
                )
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistant> {
        override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistant {
            return SuperAppWidgetAssistant(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetAssistant?> {
            return arrayOfNulls(size)
        }

        @Throws(JSONException::class)
        fun parse(json: JSONObject): SuperAppWidgetAssistant? {
            val ids = WidgetIds.CREATOR.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.CREATOR.parse(json)
            val queueSettings = QueueSettings.CREATOR.parse(json)
            // A widget without a payload object yields null, but only after the other fields have
            // been parsed, so those parsers may still throw first.
            val payloadJson = json.optJSONObject("payload") ?: return null
            val payload = Payload.parse(payloadJson)
            val size = SuperAppWidget.parseSize(json)
            return SuperAppWidgetAssistant(ids, type, size, queueSettings, settings, payload)
        }
    }
}
