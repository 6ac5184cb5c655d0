/*
 * Names a widget by its "uid" and moves that one string through a Parcel.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Identifies a widget (or an item inside one) by its "uid".
 */
data class WidgetIds(val uid: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(uid)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetIds> {
        /**
         * A missing "uid" gives "" rather than null, so unlike WebMenuInfo.parse this never
         * rejects the object.
         */
        fun parse(json: JSONObject): WidgetIds = WidgetIds(json.optString("uid"))

        override fun createFromParcel(parcel: Parcel): WidgetIds = WidgetIds(parcel)
        override fun newArray(size: Int): Array<WidgetIds?> = arrayOfNulls(size)
    }
}
