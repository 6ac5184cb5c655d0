/*
 * The constructor is private, so a sheet comes only from Builder. Each setter stores one value and
 * returns the builder for chaining, and build passes along whatever was set. Any part that was
 * never set stays null.
 */
package com.vk.superapp.bridges.dto

import android.graphics.drawable.Drawable

/** A bottom sheet the host shows for the SDK: icon, title, message and up to two buttons. */
class WebAppBottomSheetData private constructor(
    val icon: Drawable?,
    val title: String?,
    val message: String?,
    val positiveButton: Pair<String, OnButtonClickedListener>?,
    val negativeButton: Pair<String, OnButtonClickedListener>?,
    val onCancelListener: OnCancelListener?
) {
    /**
     * The three-way answer that openConfirmationScreen takes. The sheet itself holds one listener
     * per button and a separate cancel listener.
     */
    interface OnClickListener {
        fun onPositive()
        fun onNegative()
        fun onCancel()
    }

    interface OnButtonClickedListener {
        fun onClicked()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    class Builder {
        private var icon: Drawable? = null
        private var title: String? = null
        private var message: String? = null
        private var positive: Pair<String, OnButtonClickedListener>? = null
        private var negative: Pair<String, OnButtonClickedListener>? = null
        private var onCancel: OnCancelListener? = null

        fun setIcon(icon: Drawable) = apply { this.icon = icon }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        /**
         * Calling a setter again replaces the earlier text and listener, so a sheet has at most
         * one positive and one negative button.
         */
        fun setPositiveButton(text: String, listener: OnButtonClickedListener) = apply { positive = text to listener }
        fun setNegativeButton(text: String, listener: OnButtonClickedListener) = apply { negative = text to listener }
        fun setOnCancelListener(listener: OnCancelListener) = apply { onCancel = listener }
        fun build() = WebAppBottomSheetData(icon, title, message, positive, negative, onCancel)
    }
}
