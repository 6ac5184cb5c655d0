/*
 * Collects a phone number and asks the sign-up model to send it a code. The field is prefilled
 * with the country code plus the number from the arguments. On continue only the digits are kept,
 * and the sid from the arguments and the model's libverify flag go with the request. With an auth
 * state in the arguments the result opens the base code check for that sign-in; without one, the
 * country, phone and result go to the strategy.
 */
package com.vk.auth.enterphone

import android.os.Bundle
import android.view.View
import com.vk.auth.common.R
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.states.VkAuthState

/**
 * Asks for the phone and sends it a code: for a sign-up (then the strategy goes on), or, with
 * an auth state, for the validation of that sign-in (then its code check opens).
 */
open class EnterPhoneFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_phone_hint)

    @Suppress("DEPRECATION")
    private val country: Country get() = requireArguments().getParcelable(KEY_COUNTRY) ?: Country.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_enter_phone_title)
        // The code and the number are joined with no "+" or space: "7" + "9001234567" prefills
        // "79001234567", so the digits sent on continue include the country code.
        requireArguments().getString(KEY_PHONE)?.let { fields[0].setText(country.phoneCode + it) }
    }

    @Suppress("DEPRECATION")
    override fun onContinue(values: List<String>) {
        // Every non-digit is dropped: "+7 (900) 123-45-67" becomes "79001234567".
        val phone = values[0].filter(Char::isDigit)
        val args = requireArguments()
        val model = AuthLibBridge.signUpModel
        val authState = args.getParcelable<VkAuthState>(KEY_AUTH_STATE)
        // checkPhone is false, so the model does not first check that the phone is free. A null
        // sid from the arguments is passed through unchanged.
        model.validatePhone(args.getString(KEY_SID), phone, false, model.libverifyInfo.useLibverify).runOnScreen { result ->
            if (authState != null) {
                // An SMS-wait state timed from now with the default delay is passed to
                // getCodeState together with the result.
                val codeState = ValidatePhoneUtils.getCodeState(result, CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY))
                // The code check gets the phone formatted for display and the sid from the result,
                // not the one from the arguments.
                router.openBaseCheck(authState, VkPhoneFormatUtils.formatPhone(requireContext(), phone), result.sid, codeState, false)
            } else {
                strategy.onPhoneEnteredInternal(country, phone, result)
            }
        }
    }

    companion object {
        private const val KEY_SID = "sid"
        private const val KEY_COUNTRY = "country"
        private const val KEY_PHONE = "phone"
        private const val KEY_AUTH_STATE = "auth_state"

        /**
         * Every value may be null. Leaving authState at its default selects the sign-up branch in
         * onContinue.
         */
        fun createArgs(sid: String?, country: Country?, phoneWithoutCode: String?, authState: VkAuthState? = null) = Bundle().apply {
            putString(KEY_SID, sid)
            putParcelable(KEY_COUNTRY, country)
            putString(KEY_PHONE, phoneWithoutCode)
            putParcelable(KEY_AUTH_STATE, authState)
        }
    }
}
