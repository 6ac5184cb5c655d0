package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable

/**
 * A part of a universal widget (header, text, image, footer, ...).
 */
abstract class BaseBlock : Parcelable {
    override fun describeContents(): Int = 0
}

/**
 * Stands for an absent part.
 */
object EmptyBlock : BaseBlock() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<EmptyBlock> {
        override fun createFromParcel(parcel: Parcel): EmptyBlock = EmptyBlock
        override fun newArray(size: Int): Array<EmptyBlock?> = arrayOfNulls(size)
    }
}

/**
 * The constant of [T] named [value], ignoring case; null for none.
 */
internal inline fun <reified T : Enum<T>> parseEnum(value: String?): T? =
    enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) }
