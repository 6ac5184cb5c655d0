/*
 * Reads the update-queue event names a widget subscribes to from JSON and passes them through a
 * Parcel as a string list.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The update-queue events a widget subscribes to ("queue_settings": {"subscribe": [..]}).
 */
data class QueueSettings(val subscribe: List<String>) : Parcelable {

    /**
     * createStringArrayList reads back the list that writeStringList wrote.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeStringList(subscribe)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QueueSettings> {
        fun parse(json: JSONObject): QueueSettings {
            val events = json.optJSONObject("queue_settings")?.optJSONArray("subscribe")
            // A missing "queue_settings" or "subscribe" gives an empty list;
            // {"subscribe":["a","b"]} inside it gives [a, b].
            return QueueSettings(List(events?.length() ?: 0) { events!!.getString(it) })
        }

        override fun createFromParcel(parcel: Parcel): QueueSettings = QueueSettings(parcel)
        override fun newArray(size: Int): Array<QueueSettings?> = arrayOfNulls(size)
    }
}
