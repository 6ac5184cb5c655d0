/*
 * Declares the account-service calls of the VK ID flows: requestVkAccount and bindSocialAccount
 * answer through a ResponseCallback, while fetchVkAuth and requestMailVkAuth return their result,
 * so their callers wait for it.
 */
package ru.pelraro.auth.client

import ru.pelraro.auth.request.AuthResult2
import ru.pelraro.auth.request.ResponseCallback
import ru.pelraro.auth.request.VkAuthResult

interface AuthApi {
    fun requestVkAccount(accessToken: String, callback: ResponseCallback)
    fun fetchVkAuth(accessToken: String, silentToken: String, uuid: String): VkAuthResult
    fun bindSocialAccount(token: String, callback: ResponseCallback)
    fun requestMailVkAuth(token: String, uuid: String, clientId: String): AuthResult2
}
