/*
 * A widget action opening "url", chosen for type "open_url" by WebAction.parse and parceled as one
 * string.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOpenUrl(val url: String) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(url)

    companion object CREATOR : Parcelable.Creator<WebActionOpenUrl> {
        const val TYPE = "open_url"

        // A missing "url" throws, and the exception goes out through WebAction.parse, which does
        // not catch it.
        fun parse(json: JSONObject): WebActionOpenUrl = WebActionOpenUrl(json.getString("url"))

        override fun createFromParcel(parcel: Parcel): WebActionOpenUrl = WebActionOpenUrl(parcel)
        override fun newArray(size: Int): Array<WebActionOpenUrl?> = arrayOfNulls(size)
    }
}
