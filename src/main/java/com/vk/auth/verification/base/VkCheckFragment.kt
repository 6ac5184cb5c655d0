/*
 * Sends the entered code to the confirm call that matches the CheckPresenterInfo in the arguments,
 * and acts on the answer through runOnScreen. The arguments come from createArgs: the info, the
 * title text and the validation sid. The confirmed flag links onContinue to onDestroy, so a
 * finished phone validation is not also reported as cancelled.
 */
package com.vk.auth.verification.base

import android.os.Bundle
import android.view.View
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.AuthHelper
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.bridges.superappApi

/**
 * Asks for the code sent to the user and confirms it: a sign-up then goes on in the strategy, a
 * sign-in is made again with the confirmed validation, a phone validation is reported done.
 */
class VkCheckFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_code_hint)

    @Suppress("DEPRECATION")
    private val presenterInfo: CheckPresenterInfo get() = requireArguments().getParcelable(KEY_INFO)!!
    /**
     * Set only after a phone validation's confirm succeeds; onDestroy reads it.
     */
    private var confirmed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = requireArguments().getString(KEY_TEXT)
    }

    override fun onContinue(values: List<String>) {
        val code = values[0]
        // Auth and validation checks confirm with this sid, while a sign-up check uses the sid
        // inside its screen data.
        val sid = requireArguments().getString(KEY_SID)!!
        when (val info = presenterInfo) {
            is CheckPresenterInfo.SignUp -> {
                val data = info.data
                // An e-mail sign-up confirms the e-mail; any other sign-up data confirms its
                // phone.
                val confirm = if (data is SignUpValidationScreenData.Email) {
                    superappApi.auth.validateEmailConfirm(data.sid, code, true)
                } else {
                    // A wrong code (API error 1110) is only recorded in the registration funnel
                    // here; the error itself still travels on down the chain.
                    superappApi.auth.confirmPhone(data.phoneForValidation, data.sid, code, null, null, true)
                        .doOnError { if ((it as? VKApiExecutionException)?.code == INCORRECT_CODE) RegistrationFunnel.onIncorrectSmsCode() }
                }
                confirm.runOnScreen { strategy.onPhoneConfirmedInternal(data, it, authDelegate) }
            }
            is CheckPresenterInfo.Auth -> superappApi.auth.confirmPhone(null, sid, code, null, null, true).runOnScreen {
                // The sign-in is retried with the same state plus the sid of the confirmed
                // validation.
                val authState = info.authState.withValidationSid(it.sid)
                authDelegate.runAuth(authState, AuthHelper.auth(requireContext(), authState))
            }
            is CheckPresenterInfo.Validation -> superappApi.auth.confirmPhone(null, sid, code, null, null, true).runOnScreen { response ->
                confirmed = true
                // A missing hash is passed on as an empty string.
                val result = VkPhoneValidationCompleteResult.Internal(response.sid, response.hash.orEmpty())
                AuthLib.forEachCallback { it.onPhoneValidationCompleted(result) }
            }
        }
    }

    /** A phone validation's check left unconfirmed (Back) cancels the validation, as its sheet's cancel does. */
    override fun onDestroy() {
        // A configuration change destroys and recreates the fragment without the user leaving, so
        // it is not reported as a cancel.
        if (presenterInfo is CheckPresenterInfo.Validation && !confirmed && !requireActivity().isChangingConfigurations) {
            AuthLib.forEachCallback { it.onPhoneValidationError(VkPhoneValidationErrorReason.CANCELLED) }
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_INFO = "info"
        private const val KEY_TEXT = "text"
        private const val KEY_SID = "sid"

        /** The API's refusal of a wrong code. */
        private const val INCORRECT_CODE = 1110

        fun createArgs(presenterInfo: CheckPresenterInfo, text: String, sid: String) = Bundle().apply {
            putParcelable(KEY_INFO, presenterInfo)
            putString(KEY_TEXT, text)
            putString(KEY_SID, sid)
        }
    }
}
