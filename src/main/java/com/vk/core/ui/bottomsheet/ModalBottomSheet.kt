/*
 * Builder gathers the content and listeners, and show() creates the fragment, hands it that
 * builder and shows it. onCreateDialog turns the builder into a vertical layout of views. The
 * lifecycle callbacks pass show, cancel and dismiss on to the builder's tracker and cancel
 * listener. The builder lives only in memory, so a re-created fragment has none: onCreate closes
 * it, and onCreateDialog returns an empty dialog in the meantime.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface

/**
 * A modal sheet with an icon, a title, a message and up to three buttons (positive, negative and
 * an action button); a click on a button tells its listener and closes the sheet.
 */
class ModalBottomSheet : AppCompatDialogFragment() {
    /**
     * Set only by Builder.show and not saved with the fragment's state, so it is null after the
     * fragment is re-created.
     */
    private var builder: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from listeners that don't survive a re-creation: such a sheet closes.
        if (builder == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        // With no builder this empty dialog only stands in until the dismiss requested in onCreate
        // takes effect.
        val b = builder ?: return AppCompatDialog(requireContext())
        val content = LinearLayout(b.context).apply { orientation = LinearLayout.VERTICAL }
        b.icon?.let { content.addView(ImageView(b.context).apply { setImageDrawable(it) }) }
        b.title?.let { content.addView(TextView(b.context).apply { text = it }) }
        b.message?.let { content.addView(TextView(b.context).apply { text = it }) }
        // buttons is sorted by its key, so views go top to bottom as BUTTON_NEUTRAL (-3),
        // BUTTON_NEGATIVE (-2), BUTTON_POSITIVE (-1): action, negative, positive, whatever order
        // the setters were called in.
        b.buttons.forEach { (which, button) ->
            content.addView(Button(b.context).apply {
                text = button.first
                setOnClickListener {
                    // The listener runs before the sheet is closed, so it still sees the sheet
                    // showing.
                    button.second.onClick(which)
                    dismissAllowingStateLoss()
                }
            })
        }
        return AppCompatDialog(b.context).apply { setContentView(content) }
    }

    override fun onStart() {
        super.onStart()
        builder?.tracker?.onShow()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel reaches this listener (for example back or a tap outside); a button click
        // closes the sheet through dismiss and does not call it.
        builder?.onCancel?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, button clicks and cancels alike, so the tracker's onShow and
        // onDismiss come in pairs.
        builder?.tracker?.onDismiss()
    }

    class Builder(context: Context, internal val tracker: ModalDialogInterface.Tracker? = null) {
        var context: Context = context
        internal var icon: Drawable? = null
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null
        internal var onCancel: (() -> Unit)? = null
        /**
         * Keyed by the DialogInterface button constant, so setting the same button twice replaces
         * its text and listener.
         */
        internal val buttons = sortedMapOf<Int, Pair<CharSequence, ModalDialogInterface.OnClickListener>>()

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }
        /**
         * Resource ids are turned into strings at call time with the current context; changing
         * context later does not change them.
         */
        fun setTitle(title: Int) = setTitle(context.getString(title))
        fun setTitle(title: CharSequence) = apply { this.title = title }
        fun setMessage(message: CharSequence) = apply { this.message = message }
        fun setPositiveButton(text: Int, listener: ModalDialogInterface.OnClickListener) = setPositiveButton(context.getString(text), listener)
        fun setPositiveButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener) = button(DialogInterface.BUTTON_POSITIVE, text, listener)
        fun setNegativeButton(text: Int, listener: ModalDialogInterface.OnClickListener) = setNegativeButton(context.getString(text), listener)
        fun setNegativeButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener) = button(DialogInterface.BUTTON_NEGATIVE, text, listener)
        /**
         * Unlike the other buttons, the action button can only be given a string resource.
         */
        fun setActionButton(text: Int, listener: ModalDialogInterface.OnClickListener) = button(DialogInterface.BUTTON_NEUTRAL, context.getString(text), listener)
        fun setOnCancelListener(listener: () -> Unit) = apply { onCancel = listener }

        private fun button(which: Int, text: CharSequence, listener: ModalDialogInterface.OnClickListener) =
            apply { buttons[which] = text to listener }

        /** Shows the sheet in the activity of [context] under [tag]. */
        fun show(tag: String): ModalBottomSheet {
            // The context must lead to a FragmentActivity, because the fragment is shown through
            // its supportFragmentManager; otherwise the cast throws.
            val activity = context.toActivitySafe() as FragmentActivity
            return ModalBottomSheet().also {
                it.builder = this
                it.show(activity.supportFragmentManager, tag)
            }
        }
    }
}
