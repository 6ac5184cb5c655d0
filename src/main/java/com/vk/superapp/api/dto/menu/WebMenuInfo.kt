/*
 * Parses a menu entry from JSON and moves it through a Parcel, where its action and badge travel
 * as nested Parcelables.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

/**
 * One entry of the menu widget.
 */
data class WebMenuInfo(
    val uid: String,
    val title: String,
    val action: WebAction?,
    val badgeInfo: BadgeInfo?
) : Parcelable {

    /**
     * Reads in writeToParcel's order; a null action or badge written there comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readParcelable(BadgeInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(title)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(badgeInfo, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebMenuInfo> {
        /**
         * Null without a "uid" or a "title".
         */
        fun parse(json: JSONObject): WebMenuInfo? {
            // ifEmpty returns from parse itself, so a missing or empty "uid" gives null here.
            val uid = json.optString("uid").ifEmpty { return null }
            val title = json.optString("title").ifEmpty { return null }
            // From JSON the badge is always null; the action is null when missing or of a type
            // WebAction.parse doesn't know.
            return WebMenuInfo(uid, title, WebAction.parse(json.optJSONObject("action")), null)
        }

        override fun createFromParcel(parcel: Parcel): WebMenuInfo = WebMenuInfo(parcel)
        override fun newArray(size: Int): Array<WebMenuInfo?> = arrayOfNulls(size)
    }
}
