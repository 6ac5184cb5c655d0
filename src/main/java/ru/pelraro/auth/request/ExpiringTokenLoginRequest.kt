package ru.pelraro.auth.request

import android.content.Context
import org.json.JSONObject
import ru.pelraro.network.NetworkProvider

/**
 * Signs in with an access token that has no refresh token: the server confirms the token (an
 * expired one is refused) and names its account; the token itself is stored.
 */
class ExpiringTokenLoginRequest(context: Context?, networkProvider: NetworkProvider?, private val token: String)
    : LoginRequest(context, networkProvider, "/api/v1/user", mapOf("access_token" to token)) {

    override fun accessToken(answer: JSONObject): String = token
}
