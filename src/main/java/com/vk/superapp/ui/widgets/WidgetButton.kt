/*
 * A button with a title and an optional action, built from JSON or passed through a Parcel. parse
 * gives null when "title" is missing or empty. Otherwise it hands the "action" object, or null, to
 * WebAction.parse. writeToParcel and the Parcel constructor must keep the same field order: title
 * first, then action.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

data class WidgetButton(val title: String, val action: WebAction?) : Parcelable {

    /**
     * readString()!! throws on a null title. writeToParcel always writes the non-null title first,
     * so a round trip never hits that case.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable(WebAction::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetButton> {
        /**
         * Null without a "title".
         */
        fun parse(json: JSONObject): WidgetButton? =
            json.optString("title").ifEmpty { null }?.let { WidgetButton(it, WebAction.parse(json.optJSONObject("action"))) }

        override fun createFromParcel(parcel: Parcel): WidgetButton = WidgetButton(parcel)
        override fun newArray(size: Int): Array<WidgetButton?> = arrayOfNulls(size)
    }
}

/**
 * The sports widget's extra button is a plain widget button.
 */
typealias WidgetButtonExtra = WidgetButton
