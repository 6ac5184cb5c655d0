/*
 * Holds one row of table cells and parcels it as a typed list.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.ui.uniwidgets.blocks.TableBlock

data class TableRow(val blocks: List<TableBlock>) : Parcelable {

    /**
     * createTypedArrayList uses TableBlock's CREATOR and pairs with writeTypedList below, which
     * keeps the cells in order.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(TableBlock)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeTypedList(blocks)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TableRow> {
        override fun createFromParcel(parcel: Parcel): TableRow = TableRow(parcel)
        override fun newArray(size: Int): Array<TableRow?> = arrayOfNulls(size)
    }
}
