package com.vk.superapp.api.exceptions

import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo

/** Refusals of the OAuth host that the auth screens handle. */
object AuthExceptions {
    class NeedValidationException(val authAnswer: AuthAnswer, val authState: VkAuthState?) : Exception(authAnswer.errorDescription)
    class IncorrectLoginDataException : Exception()
    class ExchangeTokenException(message: String?) : Exception(message)
    class InvalidRequestException(message: String?) : Exception(message)
    class BannedUserException(val banInfo: BanInfo) : Exception(banInfo.message)
}
