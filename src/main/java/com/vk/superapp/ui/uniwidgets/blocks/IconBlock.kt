/*
 * Holds an icon image with its size and optional tint, and carries them across a Parcel. They are
 * written as the image, the size's name and the colour's name (null when untinted), and the Parcel
 * constructor reads them back in that order.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage

/**
 * A small icon, tinted with [Style.color] when one is given.
 */
data class IconBlock(val webImage: WebImage, val style: Style) : Parcelable {

    enum class Size { SMALL, MEDIUM }

    data class Style(val size: Size, val color: BlockColor?)

    /**
     * A size name that Size does not hold makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebImage::class.java.classLoader)!!,
        Style(Size.valueOf(parcel.readString()!!), parseEnum<BlockColor>(parcel.readString()))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(webImage, flags)
        parcel.writeString(style.size.name)
        parcel.writeString(style.color?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IconBlock> {
        override fun createFromParcel(parcel: Parcel): IconBlock = IconBlock(parcel)
        override fun newArray(size: Int): Array<IconBlock?> = arrayOfNulls(size)
    }
}
