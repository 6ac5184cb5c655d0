package ru.pelraro.auth.request

import android.content.Context
import ru.pelraro.OAuthParams
import ru.pelraro.network.NetworkProvider

/**
 * Gets a token from the OAuth token endpoint by the grant in [params] (grant_type and its fields),
 * for the app's client. The result holds the refresh token (the access token when the server gives
 * no refresh token) and the account's name as the server knows it.
 */
abstract class BaseOAuthLoginRequest(
        context: Context?,
        networkProvider: NetworkProvider?,
        params: Map<String, String?>,
        private val oauthParams: OAuthParams?
) : TokenRequest<Map<String, String?>, BaseOAuthLoginRequest.Result>(context, networkProvider, params) {

    protected open fun form(): Map<String, String?> =
            params + mapOf("client_id" to oauthParams?.getClientId(), "scope" to oauthParams?.getScope())

    override fun answer(): Result {
        val answer = post("/oauth/token", form())
        return Result(answer.optString("refresh_token").ifEmpty { answer.getString("access_token") },
                answer.optString("account"))
    }

    class Result(private val token: String, private val accountName: String?) {
        fun getToken(): String = token
        fun getAccountName(): String? = accountName
    }
}
