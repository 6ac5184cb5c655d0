package com.vk.auth.validation

import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultSignUpRouter
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthRouter
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.ext.styledSak

/** How a phone validation ended: [Internal] gives the confirmed validation and its proof. */
sealed class VkPhoneValidationCompleteResult {
    class Internal(val sid: String, val hash: String) : VkPhoneValidationCompleteResult()
}

enum class VkPhoneValidationErrorReason { LATER, CANCELLED, API_ERROR }

/** The phone the host asks the user to validate ([phoneMask], validation [sid]); [canSkip] allows "later". */
class VkValidatePhoneInfo(val phoneMask: String, val sid: String, val canSkip: Boolean) {
    companion object {
        fun fromAuthException(e: AuthExceptions.PhoneValidationRequiredException) =
            VkValidatePhoneInfo(e.phoneMask, e.sid, e.optional != null)
    }
}

/**
 * Asks the user to validate a phone: "confirm" sends the code and opens its check, "later" (when
 * allowed) and cancelling end it; the outcome goes to the auth callbacks.
 */
class VkPhoneValidationManager {

    /** [isAuth]: the validation is part of a sign-in; [fromSettings]: the user started it from the settings. */
    fun verifyUserPhone(activity: FragmentActivity, info: VkValidatePhoneInfo, isAuth: Boolean, fromSettings: Boolean) {
        val builder = ModalBottomSheet.Builder(activity).styledSak()
            .setTitle(activity.getString(R.string.vk_auth_phone_validation_title, info.phoneMask))
            .setPositiveButton(R.string.vk_auth_phone_validation_confirm) { sendCode(activity, info) }
            .setOnCancelListener { reportError(VkPhoneValidationErrorReason.CANCELLED) }
        if (info.canSkip) builder.setNegativeButton(R.string.vk_auth_phone_validation_later) { reportError(VkPhoneValidationErrorReason.LATER) }
        builder.show("PhoneValidation")
    }

    private fun sendCode(activity: FragmentActivity, info: VkValidatePhoneInfo) {
        superappApi.auth.validatePhone(info.sid, null, false, false, true, false).subscribe({ result ->
            val codeState = ValidatePhoneUtils.getCodeState(result, CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY))
            val router = AuthLib.getAuthConfig().router
            (router as? VkClientAuthRouter)?.cancelDialogs() // the check is not to open under a sheet (the ask-password one)
            (router as DefaultSignUpRouter).openCheck(CheckPresenterInfo.Validation(result.sid), info.phoneMask, result.sid, codeState)
        }, { reportError(VkPhoneValidationErrorReason.API_ERROR) })
    }

    private fun reportError(reason: VkPhoneValidationErrorReason) = AuthLib.forEachCallback { it.onPhoneValidationError(reason) }
}
