/*
 * Holds one currency rate as three strings, parsed from JSON and parcelled in declaration order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * One rate of the exchange widget, e.g. "USD" "92.5" "+0.3".
 */
data class ExchangeItem(val currency: String, val value: String, val change: String) : Parcelable {

    /**
     * Reads in writeToParcel's order. Every string must be present, which holds because parse
     * always gives a non-null change.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(value)
        parcel.writeString(change)
    }

    override fun describeContents(): Int = 0

    /**
     * A missing "change" parses to an empty string rather than failing.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeItem> {
        /**
         * "currency" and "value" are required and throw when missing.
         */
        fun parse(json: JSONObject): ExchangeItem =
            ExchangeItem(json.getString("currency"), json.getString("value"), json.optString("change"))

        override fun createFromParcel(parcel: Parcel): ExchangeItem = ExchangeItem(parcel)
        override fun newArray(size: Int): Array<ExchangeItem?> = arrayOfNulls(size)
    }
}
