/*
 * Holds a mini app's id, title and icon, parsed from JSON and parcelled in declaration order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

/**
 * A mini app shown by the miniapps and promo widgets.
 */
data class WidgetAppItem(val appId: Long, val title: String, val icon: WebImage) : Parcelable {

    /**
     * Reads in writeToParcel's order: id, title, then icon.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, parcel.readParcelable(WebImage::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(appId)
        parcel.writeString(title)
        parcel.writeParcelable(icon, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetAppItem> {
        /**
         * Null without a positive "app_id".
         */
        fun parse(json: JSONObject): WidgetAppItem? {
            // optLong gives 0 for a missing or non-numeric "app_id", so items without an id are
            // dropped along with zero or negative ones.
            val appId = json.optLong("app_id").takeIf { it > 0 } ?: return null
            // A missing title becomes an empty string.
            return WidgetAppItem(appId, json.optString("title"), WebImage.parse(json.optJSONArray("icon")))
        }

        override fun createFromParcel(parcel: Parcel): WidgetAppItem = WidgetAppItem(parcel)
        override fun newArray(size: Int): Array<WidgetAppItem?> = arrayOfNulls(size)
    }
}
