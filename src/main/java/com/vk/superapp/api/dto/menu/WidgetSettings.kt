package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A widget's place on the home screen: shown or hidden, removable by the user, and its weight
 * (higher weights go first).
 */
data class WidgetSettings(
    val isEnabled: Boolean,
    val isUnremovable: Boolean,
    val weight: Float
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (isUnremovable) 1 else 0)
        parcel.writeFloat(weight)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetSettings> {
        /**
         * Reads "is_enabled" (default true), "is_unremovable" (default false) and "weight"
         * (default 0) from the widget object.
         */
        fun parse(json: JSONObject): WidgetSettings = WidgetSettings(
            isEnabled = json.optBoolean("is_enabled", true),
            isUnremovable = json.optBoolean("is_unremovable", false),
            weight = json.optDouble("weight", 0.0).toFloat()
        )

        override fun createFromParcel(parcel: Parcel): WidgetSettings = WidgetSettings(parcel)
        override fun newArray(size: Int): Array<WidgetSettings?> = arrayOfNulls(size)
    }
}
