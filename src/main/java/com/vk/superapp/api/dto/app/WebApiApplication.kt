/*
 * Describes one app with its icon sizes. It is built from API JSON by parse and carried between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must keep the same
 * field order, because Parcel reads values back by position. The icon travels as a nested WebImage
 * parcelable.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import org.json.JSONObject

/**
 * A VK mini app or game as the API describes it (apps.get, the catalog, search).
 */
data class WebApiApplication(
    val id: Long,
    val title: String,
    val shortDescription: String?,
    val webViewUrl: String?,
    val isMiniApp: Boolean,
    val isInternalVkUi: Boolean,
    val canCache: Boolean,
    val icon: WebImage,
    val installed: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null title or icon makes
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat(),
        parcel.readParcelable(WebImage::class.java.classLoader)!!,
        parcel.readBooleanCompat()
    )

    /**
     * Delegates to WebImage.getImageByWidth. With icons 100 and 300 wide, width 150 gives the 300
     * one, width 400 gives the 300 one, and no icons gives null.
     */
    fun getImageUrlByWidth(width: Int): String? = icon.getImageByWidth(width)?.url

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(shortDescription)
        parcel.writeString(webViewUrl)
        parcel.writeBooleanCompat(isMiniApp)
        parcel.writeBooleanCompat(isInternalVkUi)
        parcel.writeBooleanCompat(canCache)
        // The icon writes itself through its own writeToParcel, with the same flags passed on.
        parcel.writeParcelable(icon, flags)
        parcel.writeBooleanCompat(installed)
    }

    /**
     * Nothing here holds file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Serves both as the Parcelable CREATOR and as the holder of the JSON parser.
     */
    companion object CREATOR : Parcelable.Creator<WebApiApplication> {
        /** "type" "mini_app" marks a mini app; the icon sizes come from the "icons" array. */
        fun parse(json: JSONObject) = WebApiApplication(
            id = json.getLong("id"),
            title = json.getString("title"),
            shortDescription = json.optString("short_description").ifEmpty { null },
            webViewUrl = json.optString("webview_url").ifEmpty { null },
            isMiniApp = json.optString("type") == "mini_app",
            isInternalVkUi = json.optBoolean("is_vkui_internal"),
            canCache = json.optBoolean("can_cache"),
            icon = WebImage.parse(json.optJSONArray("icons")),
            installed = json.optBoolean("is_installed")
        )

        override fun createFromParcel(parcel: Parcel) = WebApiApplication(parcel)
        /**
         * Gives Parcel a sized array to fill; its entries start as null.
         */
        override fun newArray(size: Int): Array<WebApiApplication?> = arrayOfNulls(size)
    }
}
