/*
 * Maps an AuthAnswer from the OAuth host to an AuthResult or throws. The token commands call it
 * from onAuthResponse: AuthRequest passes the VkAuthState it signed in with, and the other
 * commands pass null.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo

/** Turns an OAuth-host answer into the signed-in user or the refusal the auth screens handle. */
internal object AuthCommandHelper {

    @Throws(Exception::class)
    fun toAuthResultOrThrow(authAnswer: AuthAnswer, authState: VkAuthState?): AuthResult {
        // This check comes before the token check, because a deactivated user's answer still
        // carries a token that would otherwise come back as a normal sign-in.
        if (authAnswer.error == "user_deactivated" && authAnswer.accessToken != null) {
            throw AuthExceptions.DeactivatedUserException(authAnswer.accessToken, authState?.authCredentials)
        }
        authAnswer.accessToken?.let { return AuthResult(it, authAnswer.secret, authAnswer.userId) }
        // Reached only when no token came back; the raw ban info is parsed into BanInfo for the
        // exception.
        authAnswer.banInfo?.let { throw AuthExceptions.BannedUserException(BanInfo.parse(it)) }
        // Every remaining path throws. With a null authState, both validation codes fall back to a
        // plain VKApiException. An unknown code, for example error "x" with description "y", gives
        // "OAuth error x: y".
        throw when (authAnswer.error) {
            "need_validation" -> authState?.let { AuthExceptions.NeedValidationException(authAnswer, it) }
                ?: VKApiException("Validation needed without a sign-in state")
            "need_phone_validation" -> authState?.let {
                // The optional part exists only when a silentToken is present; a null uuid is sent
                // as an empty string.
                val optional = authAnswer.silentToken?.let { token ->
                    AuthExceptions.PhoneValidationRequiredException.Optional(token, authAnswer.silentTokenUuid.orEmpty(), authAnswer.silentTokenTtl)
                }
                AuthExceptions.PhoneValidationRequiredException(it, authAnswer.phoneMask, authAnswer.validationSid, optional)
            } ?: VKApiException("Phone validation needed without a sign-in state")
            "need_signup" -> AuthExceptions.NeedSignUpException(authAnswer.signUpFields, authAnswer.validationSid, null)
            "need_email_signup" -> AuthExceptions.EmailSignUpRequiredException(authAnswer.validationSid, authState?.authCredentials?.username)
            "invalid_client" -> AuthExceptions.IncorrectLoginDataException()
            "invalid_request" -> AuthExceptions.InvalidRequestException(authAnswer.errorDescription)
            else -> VKApiException("OAuth error ${authAnswer.error}: ${authAnswer.errorDescription}")
        }
    }
}
