/*
 * A widget action opening the mini app "app_id", chosen for type "open_vkapp" and parceled as one
 * long.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOpenVkApp(val appId: Long) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(appId)

    companion object CREATOR : Parcelable.Creator<WebActionOpenVkApp> {
        const val TYPE = "open_vkapp"

        // getLong throws when "app_id" is missing; a numeric string such as "42" is coerced to 42.
        fun parse(json: JSONObject): WebActionOpenVkApp = WebActionOpenVkApp(json.getLong("app_id"))

        override fun createFromParcel(parcel: Parcel): WebActionOpenVkApp = WebActionOpenVkApp(parcel)
        override fun newArray(size: Int): Array<WebActionOpenVkApp?> = arrayOfNulls(size)
    }
}
