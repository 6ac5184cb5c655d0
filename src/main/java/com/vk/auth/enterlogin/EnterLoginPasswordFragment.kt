/*
 * A two-field sign-in form, login first and password second, with the second field masked. On
 * continue it builds a username/password auth state and gives it, with the sign-in observable from
 * AuthHelper, to the auth delegate.
 */
package com.vk.auth.enterlogin

import android.os.Bundle
import android.view.View
import com.vk.auth.AuthHelper
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.superapp.api.states.VkAuthState

/** Signs in with a login (phone or e-mail) and password. */
class EnterLoginPasswordFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_login_hint, R.string.vk_auth_password_hint)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_sign_in_title)
        fields[1].asPassword()
    }

    override fun onContinue(values: List<String>) {
        // The value order follows fieldHints: index 0 is the login and index 1 the password.
        val authState = VkAuthState.byUsernamePassword(values[0], values[1], null)
        authDelegate.runAuth(authState, AuthHelper.auth(requireContext(), authState))
    }
}
