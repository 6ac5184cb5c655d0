package ru.pelraro.auth.client

import ru.pelraro.auth.request.AuthResult2
import ru.pelraro.auth.result.VkResult

/**
 * State of the VK ID flows: the saved credentials, the last account-service answer and the bind
 * token of the current screen.
 */
object AuthStore {
    @Volatile private var vkCredentials: VkResult? = null
    @Volatile private var mailAuthResponse: AuthResult2? = null
    @Volatile private var bindToken: String? = null

    fun getVkCredentials(): VkResult? = vkCredentials

    fun saveVkCredentials(credentials: VkResult.VkSuccess) {
        vkCredentials = credentials
    }

    fun getMailAuthResponse(): AuthResult2? = mailAuthResponse

    /** A new answer is a new session: a bind token of the previous one is void. */
    fun saveMailAuthResponse(response: AuthResult2.Success) {
        mailAuthResponse = response
        bindToken = null
    }

    fun getBindToken(): String? = bindToken

    fun saveBindToken(token: String) {
        bindToken = token
    }

    fun reset() {
        bindToken = null
    }
}
