/*
 * Small helpers for the auth screens: dp to pixels, the way a phone code arrives, phone display
 * formatting, and turning a failure into a message for the user.
 */
package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import android.content.res.Resources
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.auth.verification.base.CodeState
import java.io.IOException

internal object AuthUtils {
    /**
     * Converts dp to pixels with the system display density; for example, 8 dp at density 2.0
     * gives 16 px.
     */
    fun dp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

/** The API's "too many requests" refusal (flood control, code 9). */
fun VKApiExecutionException.isFloodError() = code == 9

object ValidatePhoneUtils {
    /** How the code of [result] comes; [default] when the answer doesn't say. */
    fun getCodeState(result: VkAuthValidatePhoneResult, default: CodeState): CodeState {
        val now = System.currentTimeMillis()
        // SMS and call-reset waits start now with the default 60 000 ms delay, while an app wait
        // has no delay.
        return when (result.validationType) {
            "sms" -> CodeState.SmsWait(now, CodeState.DEFAULT_DELAY)
            "call_reset" -> CodeState.CallResetWait(now, CodeState.DEFAULT_DELAY)
            "app" -> CodeState.AppWait(now)
            else -> default
        }
    }
}

object VkPhoneFormatUtils {
    /** [phone] (digits with the country code) as +7 900 111-22-33 for a Russian number, else +digits. */
    fun formatPhone(context: Context, phone: String): String {
        val digits = phone.filter(Char::isDigit)
        // Only an 11-digit number that starts with 7 is grouped: 79001112233 becomes +7 900
        // 111-22-33, while 1-555-0100 becomes +15550100.
        if (digits.length != 11 || !digits.startsWith("7")) return "+$digits"
        return "+7 ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
    }
}

object VkAuthErrorsUtils {
    /** An error as the user reads it. */
    class VkError(val message: String)

    fun isIOError(error: Throwable) = error is IOException || error.cause is IOException

    /**
     * The checks run in order, so the flood case must stay above the general API error, which
     * would otherwise catch it. An IOException counts as a network error whether it is thrown
     * directly or is the cause.
     */
    fun getDetailedError(context: Context, error: Throwable): VkError = when {
        isIOError(error) -> VkError(context.getString(R.string.vk_auth_load_network_error))
        error is AuthExceptions.IncorrectLoginDataException -> VkError(context.getString(R.string.vk_connect_ask_password_wrong_pass))
        error is VKApiExecutionException && error.isFloodError() -> VkError(context.getString(R.string.vk_auth_flood_error))
        error is VKApiExecutionException -> VkError(error.errorMsg)
        else -> VkError(context.getString(R.string.vk_auth_error))
    }
}
