/*
 * Shows a bottom sheet saying the account for the given phone number is unavailable, with a button
 * to contact support and a button to try another phone. Both buttons share one click listener. It
 * reports every click to the optional tracker, then forwards the click to a presenter created for
 * this phone, choosing the method by the button constant.
 */
package com.vk.auth.unavailable

import android.content.Context
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.client.R
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.ext.styledSak

internal class UnavailableAccountModal(
    private val phone: String,
    private val tracker: VkAuthModalDialogDelegate? = null
) {
    fun open(context: Context) {
        val presenter = UnavailableAccountPresenter(phone)
        // The drawable is mutated before tinting, so the tint does not leak into other users of
        // the same resource. If the drawable cannot be loaded, setIcon receives null.
        val drawable = context.getDrawableCompat(R.drawable.vk_icon_phone_outline_56)?.apply {
            mutate()
            val color = context.resolveColor(R.attr.vk_landing_primary_button_background)
            setTint(color)
        }
        val clickListener = ModalDialogInterface.OnClickListener {
            // Runs for every click, including button codes the when below ignores.
            tracker?.onActionClick()
            // -1: positive (support) button, -3: action (another phone) button
            when (it) {
                -1 -> presenter.onSupportClick()
                -3 -> presenter.onTryAnotherPhoneClick()
            }
        }

        ModalBottomSheet.Builder(context, tracker)
            .styledSak()
            .setIcon(drawable)
            .setTitle(R.string.vk_auth_error)
            .setActionButton(R.string.vk_auth_sign_up_account_unavailable_try_another_phone, clickListener)
            .setMessage(context.getString(R.string.vk_auth_sign_up_account_unavailable_message, phone))
            .setPositiveButton(R.string.vk_auth_sign_up_account_unavailable_go_to_support, clickListener)
            .show("UnavailableAccount")
    }
}
