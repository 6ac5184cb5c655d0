/*
 * Wraps a ScrollItemBlock as a table cell, so a cell parses and parcels by the same rules as a
 * scroll item. Its Style likewise wraps a scroll item style and is not Parcelable.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * A table cell; it holds what a scroll item holds.
 */
data class TableBlock(val cell: ScrollItemBlock) : BaseBlock() {

    constructor(parcel: Parcel) : this(parcel.readParcelable(ScrollItemBlock::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeParcelable(cell, flags)

    /**
     * The style of a table column.
     */
    data class Style(val cell: ScrollItemBlock.Style) {
        companion object {
            /**
             * The whole column object goes to ScrollItemBlock.Style.parse, so its "image" and
             * "title" keys sit at the top level.
             */
            fun parse(json: JSONObject): Style = Style(ScrollItemBlock.Style.parse(json))
        }
    }

    companion object CREATOR : Parcelable.Creator<TableBlock> {
        /**
         * Null exactly when the cell has neither an image nor a title.
         */
        fun parse(json: JSONObject, style: Style, objects: WidgetObjects): TableBlock? =
            ScrollItemBlock.parse(json, style.cell, objects)?.let { TableBlock(it) }

        override fun createFromParcel(parcel: Parcel): TableBlock = TableBlock(parcel)
        override fun newArray(size: Int): Array<TableBlock?> = arrayOfNulls(size)
    }
}
