/*
 * Describes a piece of text with a style made of an optional font weight and a colour.
 * TextBlock.parse takes the string from "value". Style.parse reads the weight and colour by name,
 * falling back to null and BlockColor.DEFAULT. Both classes parcel their fields by name in
 * declaration order, the block writing its text before its style.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge.FontWeight
import org.json.JSONObject

/**
 * The text is non-null and, when built by parse, never empty.
 */
data class TextBlock(val text: String, val style: Style) : BaseBlock() {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable(Style::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(style, flags)
    }

    /**
     * A null weight leaves the text style's default.
     */
    data class Style(val weight: FontWeight? = null, val color: BlockColor = BlockColor.DEFAULT) : Parcelable {

        /**
         * The weight may come back null and goes through parseEnum. The colour is always written
         * and is read with valueOf, so an unknown colour name throws.
         */
        constructor(parcel: Parcel) : this(parseEnum<FontWeight>(parcel.readString()), BlockColor.valueOf(parcel.readString()!!))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null name here is what the constructor reads back as no weight.
            parcel.writeString(weight?.name)
            parcel.writeString(color.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {
            /**
             * {"weight": "medium", "color": "accent"}; unknown or missing values give the defaults.
             */
            fun parse(json: JSONObject): Style =
                Style(parseEnum<FontWeight>(json.optString("weight")), parseEnum<BlockColor>(json.optString("color")) ?: BlockColor.DEFAULT)

            override fun createFromParcel(parcel: Parcel): Style = Style(parcel)
            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextBlock> {
        /**
         * {"value": "text"}; null when the value is missing or empty.
         */
        fun parse(json: JSONObject, style: Style): TextBlock? =
            json.optString("value").ifEmpty { null }?.let { TextBlock(it, style) }

        override fun createFromParcel(parcel: Parcel): TextBlock = TextBlock(parcel)
        override fun newArray(size: Int): Array<TextBlock?> = arrayOfNulls(size)
    }
}
