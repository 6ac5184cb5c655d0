/*
 * Wires a one-field password form to VkAskPasswordPresenter, which drives the form through the
 * view and router interfaces this fragment implements. The buttons are added first, and only then
 * is the presenter created, attached and given the VkAskPasswordData from the arguments, so every
 * button exists before the presenter can call showNotMyAccount. Router calls hand off to the auth
 * config's router or strategy and then close the sheet. onDestroyView detaches the presenter.
 */
package com.vk.auth.ui.askpassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.auth.main.RestoreReason
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.superapp.api.dto.account.ProfileShortInfo

/** The sheet that asks the signed-in (or signing-in) user for the password; its presenter does the rest. */
class VkAskPasswordBottomSheetFragment : VkAuthFormFragment(), VkAskPasswordView, VkAskPasswordContract.Router {
    override val fieldHints = listOf(R.string.vk_auth_password_hint)
    private lateinit var presenter: VkAskPasswordContract.Presenter
    private lateinit var otherAccountButton: Button
    private lateinit var signUpButton: Button

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form has one field, matching the single hint in fieldHints.
        fields[0].asPassword()
        addButton(R.string.vk_auth_forgot_password) { presenter.onForgotPassword() }
        addButton(R.string.vk_auth_not_my_account) { presenter.onNotMyAccountClick() }
        // These two choices stay hidden until the presenter calls showNotMyAccount.
        otherAccountButton = addButton(R.string.vk_auth_use_another_account) { presenter.onEnterLoginPasswordClick() }.apply { setGone() }
        signUpButton = addButton(R.string.vk_auth_register) { presenter.onSignUpClick() }.apply { setGone() }
        presenter = VkAskPasswordPresenter(requireContext(), this, this)
        presenter.onAttach()
        // The arguments are expected to come from createArgs, which stores the data under
        // KEY_DATA.
        presenter.setAskPasswordData(requireArguments().getParcelable(KEY_DATA)!!)
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onContinue(values: List<String>) = presenter.onPasswordEntered(values[0])

    override fun showUser(profile: ProfileShortInfo) {
        titleView.text = profile.fullName
        titleView.setVisible()
    }

    override fun hideUser() = titleView.setGone()

    override fun showNotMyAccount() {
        otherAccountButton.setVisible()
        signUpButton.setVisible()
    }

    override fun showError(message: String) = super.showError(message)

    override fun hideError() = super.showError("")

    override fun showProgress() = showProgress(true)

    override fun hideProgress() = showProgress(false)

    override fun openEnterLoginPassword() {
        AuthLib.getAuthConfig().router.openEnterLoginPassword(false)
        finish()
    }

    override fun openSignUp() {
        AuthLib.getAuthConfig().strategy.startRegistration()
        finish()
    }

    @Suppress("DEPRECATION")
    override fun openRestore() {
        // Only a sign-in by login carries a login to prefill the restore screen; for token data
        // the login is null.
        val login = (requireArguments().getParcelable<VkAskPasswordData>(KEY_DATA) as? VkAskPasswordForLoginData)?.login
        AuthLib.getAuthConfig().router.openRestore(RestoreReason.ForgotPassword(login))
        finish()
    }

    override fun finish() {
        // Nothing is dismissed once the fragment is no longer added, and dismissAllowingStateLoss
        // also works after the state was saved.
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_DATA = "data"

        fun createArgs(askPasswordData: VkAskPasswordData) = Bundle().apply { putParcelable(KEY_DATA, askPasswordData) }
    }
}
