package com.vk.auth.main

import android.net.Uri
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.states.VkAuthState

/** Navigation of the sign-in screens. */
interface AuthRouter {
    /** The landing screen of the auth flow. */
    fun openLanding()
    fun openEnterLoginPassword(fromSignUp: Boolean)
    fun openRestore(restoreReason: RestoreReason)
    fun openSupport(supportReason: SupportReason)

    /** The code check of a sign-in the host wants validated (code sent to [maskedPhone]). */
    fun openBaseCheck(authState: VkAuthState, maskedPhone: String, validationSid: String, codeState: CodeState, useLoginInRestore: Boolean)
    fun openLibVerifyCheck(libverifyScreenData: LibverifyScreenData.Auth)
    fun openUrlCheck(authState: VkAuthState, redirectUrl: String)

    /** Asks for the phone that validates the sign-in [validationSid]. */
    fun openEnterPhone(authState: VkAuthState, validationSid: String)
}

/** Why the user restores access to an account; [getUri] is its page on the VK UI host. */
sealed class RestoreReason(val login: String?) {
    abstract fun getUri(host: String): Uri

    /** The user said the phone of a sign-up already has an account. */
    class AlreadyHaveVkAccount(login: String, private val sid: String?) : RestoreReason(login) {
        override fun getUri(host: String): Uri = restoreUri(host).appendQueryParameter("login", login).apply { sid?.let { appendQueryParameter("sid", it) } }.build()
    }

    /** The user forgot the password. */
    class ForgotPassword(login: String?) : RestoreReason(login) {
        override fun getUri(host: String): Uri = restoreUri(host).apply { login?.let { appendQueryParameter("login", it) } }.build()
    }

    protected fun restoreUri(host: String): Uri.Builder = Uri.Builder().scheme("https").authority(host).appendPath("restore")
}

/** Why the user asks the support; [getUri] is its page on the VK UI host. */
sealed class SupportReason {
    abstract fun getUri(host: String): Uri

    /** The account of [phone] can't be signed up again (it has 2FA). */
    class AccountUnavailable(private val phone: String) : SupportReason() {
        override fun getUri(host: String): Uri = Uri.Builder().scheme("https").authority(host).appendPath("support")
            .appendQueryParameter("reason", "account_unavailable").appendQueryParameter("phone", phone).build()
    }
}
