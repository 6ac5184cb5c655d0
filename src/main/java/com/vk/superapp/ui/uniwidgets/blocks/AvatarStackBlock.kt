/*
 * Parses a list of avatars with an overall count from widget JSON and carries it across parcels.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * Avatars of some of [count] people (or apps).
 */
data class AvatarStackBlock(val items: List<Item>, val count: Int) : Parcelable {

    /**
     * Reads the items, then the count, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Item)!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int = 0

    data class Item(val url: String?, val action: WebAction?) : Parcelable {

        /**
         * The action is read with WebAction's class loader and may be null, as may the url.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readParcelable(WebAction::class.java.classLoader))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel)
            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<AvatarStackBlock> {
        /**
         * {"items": [image or object reference, "action"], "count": N}; count defaults to the
         * number of items.
         */
        fun parse(json: JSONObject, objects: WidgetObjects): AvatarStackBlock {
            // Entries that are not JSON objects are dropped; an item without any image keeps a
            // null url but stays in the list.
            val items = json.optJSONArray("items")
            // Images are picked by the avatar icon width from UniWidgetKit, passed through
            // Screen.dp.
            val width = Screen.dp(UniWidgetKit.superappWidgetShapes.avatarIcon.width)
            val avatars = (0 until (items?.length() ?: 0)).mapNotNull { i ->
                items!!.optJSONObject(i)?.let {
                    Item(objects.findImage(it)?.getImageByWidth(width)?.url, WebAction.parse(it.optJSONObject("action")))
                }
            }
            // The count may exceed the items: with three items and "count": 12, three avatars
            // stand for twelve; with no count it is 3.
            return AvatarStackBlock(avatars, json.optInt("count", avatars.size))
        }

        override fun createFromParcel(parcel: Parcel): AvatarStackBlock = AvatarStackBlock(parcel)
        override fun newArray(size: Int): Array<AvatarStackBlock?> = arrayOfNulls(size)
    }
}
