package com.vk.auth.verification.base

import com.vk.auth.common.R
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

/**
 * How the code of a check comes: by SMS, in the VK app or by a call, sent at [time] (ms), again
 * possible after [delay] ms; [textRes] tells the user where to look (with the phone as argument).
 */
sealed class CodeState(val time: Long, val textRes: Int) {
    class SmsWait(time: Long, val delay: Long) : CodeState(time, R.string.vk_auth_check_sms)
    class AppWait(time: Long) : CodeState(time, R.string.vk_auth_check_app)
    class CallResetWait(time: Long, val delay: Long) : CodeState(time, R.string.vk_auth_check_call)

    companion object {
        const val DEFAULT_DELAY = 60_000L
    }
}

/** What a code check confirms: a sign-in, a sign-up's phone or e-mail, or a phone the host asked to validate. */
sealed class CheckPresenterInfo : Serializer.StreamParcelableAdapter() {
    class Auth(val authState: VkAuthState) : CheckPresenterInfo()
    class SignUp(val data: SignUpValidationScreenData) : CheckPresenterInfo()
    class Validation(val sid: String) : CheckPresenterInfo()

    override fun serializeTo(s: Serializer) = when (this) {
        is Auth -> { s.writeInt(0); s.writeParcelable(authState) }
        is SignUp -> { s.writeInt(1); s.writeParcelable(data) }
        is Validation -> { s.writeInt(2); s.writeString(sid) }
    }

    companion object {
        @JvmField
        val CREATOR = Serializer.creator<CheckPresenterInfo> { s ->
            when (s.readInt()) {
                0 -> Auth(s.readParcelable(VkAuthState::class.java.classLoader)!!)
                1 -> SignUp(s.readParcelable(SignUpValidationScreenData::class.java.classLoader)!!)
                else -> Validation(s.readString()!!)
            }
        }
    }
}
