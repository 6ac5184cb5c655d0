/*
 * Implements AuthApi by building one OkHttpClient and handing it to each request object it
 * creates. The bind-init and account lookups go through enqueue and report to a ResponseCallback.
 * The VK bind and mail OAuth calls run synchronously and turn an AuthOutcome.Error into the call's
 * own failure type.
 */
package ru.pelraro.auth.client

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.pelraro.auth.request.AuthOutcome
import ru.pelraro.auth.request.AuthResult2
import ru.pelraro.auth.request.ResponseCallback
import ru.pelraro.auth.request.SocialBindInitRequest
import ru.pelraro.auth.request.VkAuthResult
import ru.pelraro.auth.request.VkBindRequest
import ru.pelraro.auth.request.VkOauthRequest
import ru.pelraro.auth.request.VkTokenRequest

class AuthClientImpl(logging: Boolean) : AuthApi {
    private val client: OkHttpClient

    /**
     * When logging is on, an interceptor at BODY level writes full request and response bodies;
     * the built client is shared by every request this instance creates.
     */
    init {
        val clientBuilder = OkHttpClient.Builder()
        if (logging) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            clientBuilder.addInterceptor(logging)
        }
        this.client = clientBuilder.build()
    }

    override fun requestVkAccount(accessToken: String, callback: ResponseCallback) {
        VkTokenRequest(client, accessToken).enqueue(callback)
    }

    override fun fetchVkAuth(accessToken: String, silentToken: String, uuid: String): VkAuthResult {
        return when (val result = VkBindRequest(client, accessToken, silentToken, uuid).execute()) {
            is AuthOutcome.Error -> VkAuthResult.Error(result.error)
            else -> result as VkAuthResult.Success
        }
    }


    override fun bindSocialAccount(token: String, callback: ResponseCallback) {
        SocialBindInitRequest(client, token).enqueue(callback)
    }

    /**
     * A generic AuthOutcome.Error from transport-level parsing becomes AuthResult2.Failure, and
     * anything else is VkOauthRequest's own AuthResult2 Success or Failure; the call blocks, and
     * an IOException from it propagates.
     */
    override fun requestMailVkAuth(silentToken: String, uuid: String, clientId: String): AuthResult2 {
        val scopes = "email,phone,offline"
        return when (val result = VkOauthRequest(client, silentToken, uuid, clientId, scopes).execute()) {
            is AuthOutcome.Error -> AuthResult2.Failure(result.error)
            else -> result as AuthResult2
        }
    }
}
