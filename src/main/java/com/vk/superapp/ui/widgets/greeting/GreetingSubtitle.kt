/*
 * A greeting widget's subtitle, read from a JSON "text" or carried through a Parcel.
 */
package com.vk.superapp.ui.widgets.greeting

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class GreetingSubtitle(val text: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(text)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GreetingSubtitle> {
        /**
         * Never returns null. optString gives an empty string for a missing "text", so the
         * subtitle is then empty.
         */
        fun parse(json: JSONObject): GreetingSubtitle = GreetingSubtitle(json.optString("text"))

        override fun createFromParcel(parcel: Parcel): GreetingSubtitle = GreetingSubtitle(parcel)
        override fun newArray(size: Int): Array<GreetingSubtitle?> = arrayOfNulls(size)
    }
}
