package ru.pelraro.auth.request

import android.content.Context
import ru.pelraro.network.NetworkProvider

/**
 * Another app's access token for an account the mail app has signed in: the account's own access
 * token vouches for the user; the OK status carries the app's token.
 */
class SdkTokenRequest(
        context: Context?,
        networkProvider: NetworkProvider?,
        clientId: String,
        scope: String?,
        accessToken: String,
        private val userAgent: String?
) : TokenRequest<Map<String, String?>, String>(context, networkProvider, mapOf("response_type" to "token",
        "client_id" to clientId, "scope" to scope, "access_token" to accessToken)) {

    override fun answer(): String = post("/oauth/authorize", params, userAgent).getString("access_token")
}
