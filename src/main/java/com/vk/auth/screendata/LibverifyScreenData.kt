/*
 * Holds the data for a libverify phone-check screen in two variants: Auth for signing in with an
 * existing auth state and SignUp for registration. Each variant builds its own CheckPresenterInfo
 * from its data and passes it to the sealed base along with phone, sid and externalId. Objects
 * travel through Serializer. serializeTo writes fields in a fixed order and each CREATOR reads
 * them back in that same order, so the two must be changed together. A SignUp can also be built
 * from a phone-validation reply by fromApiResponse.
 */
package com.vk.auth.screendata

import android.content.Context
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import java.util.Objects

sealed class LibverifyScreenData(
    val phone: String,
    val sid: String,
    val externalId: String?,
    val presenterInfo: CheckPresenterInfo
): Serializer.StreamParcelableAdapter() {

    class Auth(
        phone: String,
        sid: String,
        externalId: String?,
        val authState: VkAuthState,
        val phoneMask: String
    ) : LibverifyScreenData(phone, sid, externalId, CheckPresenterInfo.Auth(authState)) {

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Auth> = object : Serializer.Creator<Auth> {
                override fun newArray(size: Int) = arrayOfNulls<Auth>(size)
                // Reads phone, sid and externalId in the order the base serializeTo writes them,
                // then authState and phoneMask. Only externalId may be null; a null in any other
                // slot throws at the !! operator.
                override fun createFromSerializer(s: Serializer) = Auth(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString(),
                    s.readParcelable<VkAuthState>(VkAuthState::class.java.classLoader)!!,
                    s.readString()!!
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Auth::class.java) return false
            other as Auth
            return other.phone == phone
                    && other.sid == sid
                    && other.externalId == externalId
                    && other.authState == authState
                    && other.phoneMask == phoneMask
        }

        override fun hashCode(): Int {
            // The "auth" tag makes this hash differ from a SignUp's hash, which covers the same
            // first fields.
            return Objects.hash("auth", phone, sid, externalId, authState, phoneMask)
        }

        override fun serializeTo(s: Serializer) {
            // The base writes phone, sid and externalId first, which is the order the CREATOR
            // reads them.
            super.serializeTo(s)
            s.writeParcelable(authState)
            s.writeString(phoneMask)
        }
    }

    /**
     * The phone passed to the base comes from the validation data's login, so both always hold the
     * same value.
     */
    class SignUp(
        private val phoneSignUpValidationData: SignUpValidationScreenData.Phone,
        sid: String,
        externalId: String?
    ) : LibverifyScreenData(
        phoneSignUpValidationData.login,
        sid,
        externalId,
        CheckPresenterInfo.SignUp(phoneSignUpValidationData)
    ) {

        companion object {
            fun fromApiResponse(context: Context, phone: String, response: VkAuthValidatePhoneResult): SignUp? {
                // Returns null when the server reports no libverify support. The response sid goes
                // into both the validation data and the screen data.
                if (response.libverifySupport) {
                    val phoneData = SignUpValidationScreenData.Phone(
                        phone,
                        VkPhoneFormatUtils.formatPhone(context, phone),
                        response.sid
                    )
                    return SignUp(phoneData, response.sid, response.externalId)
                }
                return null
            }

            @JvmField
            val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
                override fun newArray(size: Int) = arrayOfNulls<SignUp>(size)
                override fun createFromSerializer(s: Serializer) = SignUp(
                    s.readParcelable<SignUpValidationScreenData.Phone>(
                        SignUpValidationScreenData.Phone::class.java.classLoader
                    )!!,
                    s.readString()!!,
                    s.readString()
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != SignUp::class.java) return false
            other as SignUp
            // The validation data is compared only through phone, which is its login.
            return other.phone == phone
                    && other.sid == sid
                    && other.externalId == externalId
        }

        override fun hashCode(): Int {
            return Objects.hash("signup", phone, sid, externalId)
        }

        /**
         * This does not call super. The validation data is written first, so phone is restored
         * from it on read instead of being written as its own field.
         */
        override fun serializeTo(s: Serializer) {
            s.writeParcelable(phoneSignUpValidationData)
            s.writeString(sid)
            s.writeString(externalId)
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        s.writeString(sid)
        s.writeString(externalId)
    }
}
