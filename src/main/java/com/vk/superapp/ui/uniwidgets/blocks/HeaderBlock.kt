/*
 * A header with an optional small square icon and a title, parcelled in the order image, then
 * text.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable

/**
 * A widget's header: an icon and a title.
 */
data class HeaderBlock(val imageBlock: ImageBlock?, val textBlock: TextBlock?) : BaseBlock() {

    /**
     * The read order must match writeToParcel: the image first, then the text; either may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageBlock, flags)
        parcel.writeParcelable(textBlock, flags)
    }

    companion object CREATOR : Parcelable.Creator<HeaderBlock> {
        /**
         * The icon comes from [url] or [resId]; without either the header has none.
         */
        fun create(url: String?, resId: Int?, title: String): HeaderBlock = HeaderBlock(
            if (url != null || resId != null) {
                // A url or a resource id alone is enough for an icon: create(null, 5, "Games")
                // gives a small square image from resource 5, while create(null, null, "Games")
                // gives only the title, in the default style.
                ImageBlock(ImageBlock.Style(ImageBlock.Style.Outline.SQUARE, ImageBlock.Style.Size.SMALL), url, null, resId)
            } else null,
            TextBlock(title, TextBlock.Style())
        )

        override fun createFromParcel(parcel: Parcel): HeaderBlock = HeaderBlock(parcel)
        override fun newArray(size: Int): Array<HeaderBlock?> = arrayOfNulls(size)
    }
}
