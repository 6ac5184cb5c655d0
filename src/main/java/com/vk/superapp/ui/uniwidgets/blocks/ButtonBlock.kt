/*
 * A widget button: a style, its label, an optional icon and an optional action, passed between
 * components as a Parcelable.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction

data class ButtonBlock(val style: Style, val text: String, val icon: IconBlock?, val action: WebAction?) : BaseBlock() {

    enum class Style {
        PRIMARY, SECONDARY, TERTIARY, TERTIARY_TEXT, TERTIARY_ICON, TERTIARY_WITH_ICON,
        OUTLINE, OUTLINE_TEXT, OUTLINE_WITH_ICON, OUTLINE_ICON
    }

    /**
     * Fields are read in the order writeToParcel writes them; the style travels by name, and
     * valueOf throws for a name that is not one of the constants.
     */
    constructor(parcel: Parcel) : this(
        Style.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readParcelable(IconBlock::class.java.classLoader),
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style.name)
        // The text must not be null, as the reading side asserts it.
        parcel.writeString(text)
        parcel.writeParcelable(icon, flags)
        parcel.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ButtonBlock> {
        override fun createFromParcel(parcel: Parcel): ButtonBlock = ButtonBlock(parcel)
        override fun newArray(size: Int): Array<ButtonBlock?> = arrayOfNulls(size)
    }
}
