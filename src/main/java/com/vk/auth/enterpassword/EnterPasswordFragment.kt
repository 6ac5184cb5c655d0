/*
 * A one-field, masked form for the new account's password. The value goes straight to the strategy
 * with the auth delegate, with no check here.
 */
package com.vk.auth.enterpassword

import android.os.Bundle
import android.view.View
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R

/** Asks the sign-up for the new account's password. */
class EnterPasswordFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_password_hint)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_enter_password_title)
        fields[0].asPassword()
    }

    override fun onContinue(values: List<String>) {
        strategy.onPasswordEnteredInternal(values[0], authDelegate)
    }
}
