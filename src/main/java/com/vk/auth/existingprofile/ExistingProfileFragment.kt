/*
 * Asks whether an already registered account is the user's. The login and profile are packed into
 * the arguments by createArgs and rebuilt on every access. The "not my account" button hands the
 * profile and login to the strategy so the sign-up goes on. Continue opens the password prompt for
 * that login when the router is a VkClientAuthRouter, and otherwise the plain login/password
 * screen.
 */
package com.vk.auth.existingprofile

import android.os.Bundle
import android.view.View
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.auth.main.VkClientAuthRouter
import com.vk.auth.ui.askpassword.VkAskPasswordForLoginData
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo

/**
 * The account the sign-up's phone already has: "continue" signs in to it with its password (a
 * profile whose owner may skip it was signed in directly), "not my account" goes on with the
 * sign-up through the strategy.
 */
class ExistingProfileFragment : VkAuthFormFragment() {
    /**
     * No text fields: onContinue ignores its values.
     */
    override val fieldHints = emptyList<Int>()

    private val login get() = requireArguments().getString(KEY_LOGIN)!!
    private val profile
        get() = requireArguments().run {
            // A new object on each get. The first and last names must be present or the !! throws;
            // the phone may be null.
            VkAuthProfileInfo(getString(KEY_FIRST_NAME)!!, getString(KEY_LAST_NAME)!!, getString(KEY_PHONE), getBoolean(KEY_HAS_2FA))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is the first and last name joined by a single space.
        titleView.text = getString(R.string.vk_auth_is_it_you, "${profile.firstName} ${profile.lastName}")
        addButton(R.string.vk_auth_not_my_account) { strategy.onNotMyAccountClickInternal(profile, login, authDelegate) }
    }

    override fun onContinue(values: List<String>) {
        // When the cast fails, the fallback screen opens and the function returns. The password
        // prompt is given the login and null.
        val clientRouter = router as? VkClientAuthRouter ?: return router.openEnterLoginPassword(false)
        clientRouter.openAskPassword(VkAskPasswordForLoginData(login, null))
    }

    companion object {
        private const val KEY_LOGIN = "login"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_PHONE = "phone"
        private const val KEY_HAS_2FA = "has_2fa"

        fun createArgs(login: String, profile: VkAuthProfileInfo) = Bundle().apply {
            putString(KEY_LOGIN, login)
            putString(KEY_FIRST_NAME, profile.firstName)
            putString(KEY_LAST_NAME, profile.lastName)
            putString(KEY_PHONE, profile.phone)
            // The 2FA flag is stored so that the profile read back matches the one passed in.
            putBoolean(KEY_HAS_2FA, profile.has2FA)
        }
    }
}
