/*
 * Describes an image block by its outline-and-size style, a URL and an optional tap action. The
 * companion's parse asks the widget's shared objects for the image the JSON names, then keeps the
 * URL of the size that fits the style's view width. The nested Style parses and parcels its
 * outline and size by enum name. Only the style, URL, action and resource id cross a Parcel, so
 * drawables are lost on the way.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.constructor.ConstructorUtils
import org.json.JSONObject

/**
 * An image from a URL, a resource or a drawable (the last two are set in code and not parcelled).
 */
data class ImageBlock(
    val style: Style,
    val url: String?,
    val action: WebAction?,
    val resId: Int? = null,
    val drawable: Drawable? = null,
    val background: Drawable? = null
) : BaseBlock() {

    /**
     * Reads in writeToParcel's order. Drawable and background take their null defaults here, so a
     * block rebuilt from a Parcel keeps only its URL or resource id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Style::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(style, flags)
        parcel.writeString(url)
        parcel.writeParcelable(action, flags)
        // writeValue boxes the nullable Int so a null resource id survives the trip, matching
        // readValue in the Parcel constructor.
        parcel.writeValue(resId)
    }

    data class Style(val outline: Outline, val size: Size) : Parcelable {

        enum class Outline { CIRCLE, SQUARE, APP, POSTER, TV }

        enum class Size { SMALL, MEDIUM, LARGE, NONE }

        /**
         * A name that Outline or Size does not hold makes valueOf throw.
         */
        constructor(parcel: Parcel) : this(Outline.valueOf(parcel.readString()!!), Size.valueOf(parcel.readString()!!))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(outline.name)
            parcel.writeString(size.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {
            /**
             * {"outline": "circle", "size": "small"}; unknown or missing values give SQUARE, MEDIUM.
             */
            fun parse(json: JSONObject): Style = Style(
                parseEnum<Outline>(json.optString("outline")) ?: Outline.SQUARE,
                parseEnum<Size>(json.optString("size")) ?: Size.MEDIUM
            )

            override fun createFromParcel(parcel: Parcel): Style = Style(parcel)
            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageBlock> {
        /**
         * The image of the size that fits [style], from the block or the object it names; null
         * when there is none.
         */
        fun parse(json: JSONObject, objects: WidgetObjects, style: Style): ImageBlock? {
            // Returns null when objects finds no image for this JSON, or when that image has no
            // size for the width ConstructorUtils gives this style.
            val size = objects.findImage(json)?.getImageByWidth(ConstructorUtils.getImageViewWidth(style)) ?: return null
            // Blocks built by parse carry only a URL; resId, drawable and background stay null.
            return ImageBlock(style, size.url, WebAction.parse(json.optJSONObject("action")))
        }

        override fun createFromParcel(parcel: Parcel): ImageBlock = ImageBlock(parcel)
        override fun newArray(size: Int): Array<ImageBlock?> = arrayOfNulls(size)
    }
}
