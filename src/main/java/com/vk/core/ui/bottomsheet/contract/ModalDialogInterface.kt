package com.vk.core.ui.bottomsheet.contract

interface ModalDialogInterface {
    /** [which] is the button: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL (the action button). */
    fun interface OnClickListener {
        fun onClick(which: Int)
    }

    /** Hears a sheet being shown and closed (e.g. to report it to statistics). */
    interface Tracker {
        fun onShow()
        fun onDismiss()
    }
}
