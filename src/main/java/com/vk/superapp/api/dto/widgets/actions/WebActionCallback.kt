/*
 * A widget action that returns an optional payload, read from JSON for type "callback" and kept
 * through a Parcel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Sends [payload] back to the widget's owner (widgets.sendCallbackEvent). */
data class WebActionCallback(val payload: String?) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(payload)

    companion object CREATOR : Parcelable.Creator<WebActionCallback> {
        // Matched against the "type" that WebAction.parse reads.
        const val TYPE = "callback"

        // A missing or empty "payload" becomes null, and readString hands that null back after
        // parceling.
        fun parse(json: JSONObject): WebActionCallback = WebActionCallback(json.optString("payload").ifEmpty { null })

        override fun createFromParcel(parcel: Parcel): WebActionCallback = WebActionCallback(parcel)
        override fun newArray(size: Int): Array<WebActionCallback?> = arrayOfNulls(size)
    }
}
