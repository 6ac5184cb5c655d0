package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray

/**
 * One picture in several sizes.
 */
data class WebImage(val images: List<WebImageSize>) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(WebImageSize)!!)

    /**
     * The smallest size at least [width] wide, else the widest one; null when there is none.
     */
    fun getImageByWidth(width: Int): WebImageSize? =
        images.filter { it.width >= width }.minByOrNull { it.width } ?: images.maxByOrNull { it.width }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeTypedList(images)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebImage> {
        /**
         * Entries that are not objects or have no "url" are skipped; a null array gives no sizes.
         */
        fun parse(array: JSONArray?): WebImage = WebImage(
            (0 until (array?.length() ?: 0)).mapNotNull { i ->
                array!!.optJSONObject(i)?.takeIf { it.optString("url").isNotEmpty() }?.let {
                    WebImageSize(it.getString("url"), it.optInt("width"), it.optInt("height"))
                }
            }
        )

        override fun createFromParcel(parcel: Parcel): WebImage = WebImage(parcel)
        override fun newArray(size: Int): Array<WebImage?> = arrayOfNulls(size)
    }
}
