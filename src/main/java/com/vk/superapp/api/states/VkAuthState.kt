package com.vk.superapp.api.states

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep

/**
 * What a sign-in sends to the OAuth host (grant type and credentials) and which silent-token
 * steps were already skipped.
 */
class VkAuthState private constructor(
    private val params: Map<String, String>,
    val authCredentials: VkAuthCredentials? = null
) : Serializer.StreamParcelableAdapter() {
    val skippedSilentTokenSteps: MutableCollection<VkCheckSilentTokenStep> = mutableSetOf()

    fun forEachParam(action: (String, String) -> Unit) = params.forEach(action)

    fun addSkippedStep(step: VkCheckSilentTokenStep) {
        skippedSilentTokenSteps.add(step)
    }

    /** The same sign-in once the user confirmed the validation [sid] with its code. */
    fun withValidationSid(sid: String) = VkAuthState(params + ("sid" to sid), authCredentials)
        .also { it.skippedSilentTokenSteps.addAll(skippedSilentTokenSteps) }

    override fun serializeTo(s: Serializer) {
        s.writeInt(params.size)
        params.forEach { (key, value) -> s.writeString(key); s.writeString(value) }
        s.writeParcelable(authCredentials)
        s.writeInt(skippedSilentTokenSteps.size)
        skippedSilentTokenSteps.forEach { s.writeString(it.name) }
    }

    companion object {
        /** [afterSignUp]: the password was just set by a sign-up (the host needs nothing more for it). */
        fun byUsernamePassword(login: String, password: String, sid: String?, afterSignUp: Boolean = false) = VkAuthState(
            listOfNotNull("grant_type" to "password", "username" to login, "password" to password, sid?.let { "sid" to it }).toMap(),
            VkAuthCredentials(login, password)
        )

        /** Signs in the owner of [login] whose phone the validation [sid] confirmed. */
        fun forDirectAuth(sid: String, login: String) = VkAuthState(
            mapOf("grant_type" to "phone_confirmation_sid", "sid" to sid, "username" to login), VkAuthCredentials(login, null)
        )

        /** Signs in the account an additional sign-up completed ([hash] from auth.signup). */
        fun forExtendSid(sid: String, hash: String, afterSignUp: Boolean) =
            VkAuthState(mapOf("grant_type" to "extend_sid", "sid" to sid, "hash" to hash))

        /** Signs in after the user's phone was validated on request of the host. */
        fun forPhoneActivationSid(sid: String, hash: String) =
            VkAuthState(mapOf("grant_type" to "phone_activation_sid", "sid" to sid, "hash" to hash))

        /** A sign-in by a silent token (the token itself goes with the request). */
        fun forSilentAuth() = VkAuthState(emptyMap())

        @JvmField
        val CREATOR = Serializer.creator { s ->
            val params = (0 until s.readInt()).associate { s.readString()!! to s.readString()!! }
            VkAuthState(params, s.readParcelable(VkAuthCredentials::class.java.classLoader)).apply {
                repeat(s.readInt()) { skippedSilentTokenSteps.add(VkCheckSilentTokenStep.valueOf(s.readString()!!)) }
            }
        }
    }
}
