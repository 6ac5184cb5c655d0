/*
 * Two kinds of widget footer, each its own Parcelable with its own CREATOR; writeParcelable
 * records which subclass it is, so a reader gets the right kind back.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction

/**
 * A widget's footer: a button, or a description beside a stack of avatars.
 */
sealed class FooterBlock : BaseBlock() {

    data class FooterButton(val title: TextBlock, val action: WebAction?) : FooterBlock() {

        /**
         * The title must come back non-null, as the asserting read requires; the action may be
         * absent.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(TextBlock::class.java.classLoader)!!,
            parcel.readParcelable(WebAction::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(title, flags)
            parcel.writeParcelable(action, flags)
        }

        companion object CREATOR : Parcelable.Creator<FooterButton> {
            override fun createFromParcel(parcel: Parcel): FooterButton = FooterButton(parcel)
            override fun newArray(size: Int): Array<FooterButton?> = arrayOfNulls(size)
        }
    }

    data class FooterStack(val description: TextBlock, val avatarStackBlock: AvatarStackBlock) : FooterBlock() {

        /**
         * Both parts are read with non-null assertions, in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(TextBlock::class.java.classLoader)!!,
            parcel.readParcelable(AvatarStackBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // AvatarStackBlock is written with its own CREATOR, which reads items, then count.
            parcel.writeParcelable(description, flags)
            parcel.writeParcelable(avatarStackBlock, flags)
        }

        companion object CREATOR : Parcelable.Creator<FooterStack> {
            override fun createFromParcel(parcel: Parcel): FooterStack = FooterStack(parcel)
            override fun newArray(size: Int): Array<FooterStack?> = arrayOfNulls(size)
        }
    }
}
