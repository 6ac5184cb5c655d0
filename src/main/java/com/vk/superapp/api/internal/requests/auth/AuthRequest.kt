/*
 * Builds a request to the OAuth host's /token path from the sign-in state's own parameters plus
 * client flags. It converts the answer through AuthCommandHelper with that state attached.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer

/** Signs in with what [authState] holds (e.g. login and password) at https://[oAuthBaseUrl]/token. */
internal class AuthRequest(
    private val authState: VkAuthState,
    oAuthBaseUrl: String,
    trustedHash: String?,
    clientId: Int,
    clientSecret: String,
    libverifySupport: Boolean,
    scope: String?,
    receiveCookiesSupport: Boolean
) : BaseAuthCommand("https://$oAuthBaseUrl/token", clientId, clientSecret) {

    init {
        // The state's parameters are added first, and the flags below come after them.
        authState.forEachParam { key, value -> addParam(key, value) }
        trustedHash?.let { addParam("trusted_hash", it) }
        scope?.let { addParam("scope", it) }
        // Booleans are sent as "1" or "0"; for example, libverifySupport = true sends
        // libverify_support=1.
        addParam("libverify_support", if (libverifySupport) "1" else "0")
        addParam("cookie_support", if (receiveCookiesSupport) "1" else "0")
        addParam("2fa_supported", "1")
    }

    /**
     * Passing authState lets the validation errors carry it instead of falling back to a plain
     * VKApiException.
     */
    override fun onAuthResponse(authAnswer: AuthAnswer): AuthResult = AuthCommandHelper.toAuthResultOrThrow(authAnswer, authState)
}
