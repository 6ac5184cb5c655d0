/*
 * Collects the e-mail for an e-mail sign-up, prefilled with the login from the VkEmailRequiredData
 * in the arguments. On continue it asks the superapp auth API to validate the e-mail for that
 * data's sid. Only inside the runOnScreen block does it record the e-mail with the strategy and
 * open the e-mail code check, passing the typed address twice together with the same sid.
 */
package com.vk.auth.enteremail

import android.os.Bundle
import android.view.View
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.superapp.bridges.superappApi

/** Asks for the e-mail of an e-mail sign-up, sends it a code and opens the code check. */
class EnterEmailFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_email_hint)

    @Suppress("DEPRECATION")
    private val data: VkEmailRequiredData get() = requireArguments().getParcelable(KEY_DATA)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_enter_email_title)
        data.login?.let { fields[0].setText(it) }
    }

    override fun onContinue(values: List<String>) {
        val email = values[0]
        // The value was read before the request, so the block uses the text as it was when
        // continue was pressed.
        superappApi.auth.validateEmail(data.sid, true).runOnScreen {
            strategy.onEmailEnteredInternal(email)
            router.openConfirmEmail(SignUpValidationScreenData.Email(email, email, data.sid))
        }
    }

    companion object {
        private const val KEY_DATA = "data"

        fun createArgs(data: VkEmailRequiredData) = Bundle().apply { putParcelable(KEY_DATA, data) }
    }
}
