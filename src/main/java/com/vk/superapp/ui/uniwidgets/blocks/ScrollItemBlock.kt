/*
 * Describes one scroll item or table cell as an optional image, an optional title and an optional
 * tap action. The companion's parse builds the image and the title from their JSON objects, using
 * the matching parts of a ScrollItemBlock.Style, and drops items that end up with neither. The
 * nested Style pairs an image style with a text style. Both classes write their parts to a Parcel
 * in declaration order and read them back the same way.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * An item of a scroll widget, or the content of a table cell: an image and a title.
 */
data class ScrollItemBlock(val image: ImageBlock?, val title: TextBlock?, val action: WebAction?) : BaseBlock() {

    /**
     * All three parts may be null, since parse keeps an item that has just an image or just a
     * title.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(action, flags)
    }

    data class Style(val image: ImageBlock.Style, val title: TextBlock.Style) : Parcelable {

        /**
         * Unlike the item's parts, both styles are required here; a missing one fails the non-null
         * assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(ImageBlock.Style::class.java.classLoader)!!,
            parcel.readParcelable(TextBlock.Style::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(image, flags)
            parcel.writeParcelable(title, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {
            /**
             * {"image": image style, "title": text style}; missing parts take the defaults.
             */
            fun parse(json: JSONObject): Style = Style(
                ImageBlock.Style.parse(json.optJSONObject("image") ?: JSONObject()),
                json.optJSONObject("title")?.let { TextBlock.Style.parse(it) } ?: TextBlock.Style()
            )

            override fun createFromParcel(parcel: Parcel): Style = Style(parcel)
            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScrollItemBlock> {
        /**
         * {"image": image, "title": {"value"}, "action"}; null with neither image nor title.
         */
        fun parse(json: JSONObject, style: Style, objects: WidgetObjects): ScrollItemBlock? {
            // Null when there is no "image" object, or when ImageBlock.parse finds no fitting
            // image for it.
            val image = json.optJSONObject("image")?.let { ImageBlock.parse(it, objects, style.image) }
            val title = json.optJSONObject("title")?.let { TextBlock.parse(it, style.title) }
            // An action alone does not keep an item: {"action": {...}} with no usable image or
            // title returns null.
            if (image == null && title == null) return null
            return ScrollItemBlock(image, title, WebAction.parse(json.optJSONObject("action")))
        }

        override fun createFromParcel(parcel: Parcel): ScrollItemBlock = ScrollItemBlock(parcel)
        override fun newArray(size: Int): Array<ScrollItemBlock?> = arrayOfNulls(size)
    }
}

