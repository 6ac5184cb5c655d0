package com.vk.superapp.api.exceptions

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** Refusals of the OAuth host that the auth screens handle. */
object AuthExceptions {
    class NeedValidationException(val authAnswer: AuthAnswer, val authState: VkAuthState) : Exception(authAnswer.errorDescription)
    class IncorrectLoginDataException : Exception()
    class ExchangeTokenException(message: String?) : Exception(message)
    class InvalidRequestException(message: String?) : Exception(message)
    class BannedUserException(val banInfo: BanInfo) : Exception(banInfo.message)

    /**
     * The user must confirm the phone ([phoneMask], validation [sid]) before signing in; with
     * [optional], the user may put it off and go on with that silent token.
     */
    class PhoneValidationRequiredException(
        val authState: VkAuthState,
        val phoneMask: String,
        val sid: String,
        val optional: Optional?
    ) : Exception("Phone validation required") {
        class Optional(val silentToken: String, val silentTokenUuid: String, val silentTokenTtl: Int)
    }

    /** The user must agree to sign in to the app another of their VK apps signed them in for. */
    class InstallConfirmationRequiredException(
        val silentToken: String,
        val silentTokenUuid: String,
        val silentTokenTtl: Int,
        val phone: String?,
        val firstName: String?,
        val lastName: String?,
        val photo50: String?,
        val photo100: String?,
        val photo200: String?
    ) : Exception("Install confirmation required")

    /** The account lacks [signUpFields]; the sign-up goes on with [sid]. */
    class NeedSignUpException(
        val signUpFields: List<SignUpField>,
        val sid: String,
        val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?
    ) : Exception("Sign-up needed")

    /** The account was deleted or frozen; [accessToken] lets the user restore it. */
    class DeactivatedUserException(val accessToken: String, val authCredentials: VkAuthCredentials?) : Exception("User deactivated")

    /** The account is signed up by e-mail: the user gives an address to go on with [sid]. */
    class EmailSignUpRequiredException(val sid: String, val login: String?) : Exception("E-mail sign-up required")
}
