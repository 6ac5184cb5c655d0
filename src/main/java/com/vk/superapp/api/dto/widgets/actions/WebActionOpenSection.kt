/*
 * A widget action opening the section named by "section_id", chosen when WebAction.parse sees type
 * "open_section", and kept through a Parcel.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionOpenSection(val sectionId: String) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(sectionId)

    companion object CREATOR : Parcelable.Creator<WebActionOpenSection> {
        const val TYPE = "open_section"

        // getString throws when "section_id" is missing, so the whole action parse fails rather
        // than returning null.
        fun parse(json: JSONObject): WebActionOpenSection = WebActionOpenSection(json.getString("section_id"))

        override fun createFromParcel(parcel: Parcel): WebActionOpenSection = WebActionOpenSection(parcel)
        override fun newArray(size: Int): Array<WebActionOpenSection?> = arrayOfNulls(size)
    }
}
