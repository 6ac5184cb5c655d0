/*
 * Holds the assistant widget's title and subtitle, parsed from its payload and parcelled in
 * declaration order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * The voice assistant's greeting: a title and a line under it.
 */
data class WidgetAssistant(val title: String, val subtitle: String) : Parcelable {

    /**
     * Both strings are non-null: parse fails without a title and gives an empty subtitle when it
     * is missing.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    /**
     * parse reports a missing title by throwing JSONException, where WidgetAppItem.parse returns
     * null for bad input.
     */
    companion object CREATOR : Parcelable.Creator<WidgetAssistant> {
        /**
         * Takes the payload object; a missing "title" throws.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WidgetAssistant = WidgetAssistant(json.getString("title"), json.optString("subtitle"))

        override fun createFromParcel(parcel: Parcel): WidgetAssistant = WidgetAssistant(parcel)
        override fun newArray(size: Int): Array<WidgetAssistant?> = arrayOfNulls(size)
    }
}
