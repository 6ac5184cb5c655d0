/*
 * A menu badge's promo text, new flag, dot flag and counter, passed through a Parcel; the defaults
 * give an empty badge.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

data class BadgeInfo(
    val promo: String = "",
    val isNew: Boolean = false,
    val hasDot: Boolean = false,
    val counter: Int = 0
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: the string, then both booleans as ints where
     * nonzero means true, then the counter.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promo)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (hasDot) 1 else 0)
        parcel.writeInt(counter)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {
        override fun createFromParcel(parcel: Parcel): BadgeInfo = BadgeInfo(parcel)
        override fun newArray(size: Int): Array<BadgeInfo?> = arrayOfNulls(size)
    }
}
