package com.vk.superapp.ui.widgets.delivery

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The order a delivery (or taxi) widget follows: "order": {"status": .., "text": ..}.
 */
data class SuperAppDCPayload(val status: String, val text: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    /**
     * Only an order still in progress changes through the update queue.
     */
    fun needQueueUpdates(): Boolean = status == STATUS_IN_PROGRESS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuperAppDCPayload> {
        const val STATUS_IN_PROGRESS = "in_progress"

        /**
         * Takes the widget payload; null without an "order" that has a "status".
         */
        fun parse(payload: JSONObject): SuperAppDCPayload? {
            val order = payload.optJSONObject("order") ?: return null
            return SuperAppDCPayload(order.optString("status").ifEmpty { return null }, order.optString("text"))
        }

        override fun createFromParcel(parcel: Parcel): SuperAppDCPayload = SuperAppDCPayload(parcel)
        override fun newArray(size: Int): Array<SuperAppDCPayload?> = arrayOfNulls(size)
    }
}
