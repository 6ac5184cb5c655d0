/*
 * Holds one assistant suggestion read from JSON and passes it between Android components as a
 * Parcelable. parse fills the fields, and writeToParcel and the Parcel constructor must keep the
 * same field order. createPayloadForChatToSend packs the non-blank payload, callback data and
 * event into the JSON string sent with a chat message.
 */
package com.vk.superapp.api.dto.assistant

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class AssistantSuggest(
    val id: String? = null,
    val text: String,
    val payload: String? = null,
    val type: String? = null,
    val callbackData: String? = null,
    val event: String? = null
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. text is non-null, so a parcel
     * holding a null text throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    fun createPayloadForChatToSend(): String {
        val jsonObject = JSONObject()
        if (payload.isNullOrBlank().not()) {
            jsonObject.put("payload", payload)
        }
        if (callbackData.isNullOrBlank().not()) {
            jsonObject.put("callback_data", callbackData)
        }
        // Also skips an event holding the literal text "null", which optString returns for a JSON
        // null value.
        if (event.isNullOrBlank().not() && "null" != event) {
            jsonObject.put("event", event)
        }
        // With nothing added it returns an empty string instead of "{}". For example, only payload
        // "x" gives {"payload":"x"}.
        return if (jsonObject.length() == 0) "" else jsonObject.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(payload)
        parcel.writeString(type)
        parcel.writeString(callbackData)
        parcel.writeString(event)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssistantSuggest> {
        /**
         * text and type use getString, so a missing key throws JSONException. The other fields
         * fall back to an empty string.
         */
        fun parse(json: JSONObject): AssistantSuggest {
            val id: String? = json.optString("id")
            val text: String = json.getString("text")
            val payload: String? = json.optString("payload")
            val type: String? = json.getString("type")
            val callbackData: String? = json.optString("callback_data")
            val event: String? = json.optString("event")
            return AssistantSuggest(
                id = id,
                text = text,
                payload = payload,
                type = type,
                callbackData = callbackData,
                event = event
            )
        }

        override fun createFromParcel(parcel: Parcel): AssistantSuggest {
            return AssistantSuggest(parcel)
        }

        override fun newArray(size: Int): Array<AssistantSuggest?> {
            return arrayOfNulls(size)
        }
    }
}
