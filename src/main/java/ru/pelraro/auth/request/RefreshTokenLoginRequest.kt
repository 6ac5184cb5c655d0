package ru.pelraro.auth.request

import android.content.Context
import org.json.JSONObject
import ru.pelraro.network.NetworkProvider

/**
 * Signs in with a refresh token: the refresh grant gives the access token. Its answer carries no
 * new refresh token, so the one signed in with stays the account's.
 */
abstract class RefreshTokenLoginRequest(context: Context?, networkProvider: NetworkProvider?, private val token: String)
    : LoginRequest(context, networkProvider, "/oauth/token", mapOf("grant_type" to "refresh_token", "refresh_token" to token)) {

    override fun refreshToken(answer: JSONObject): String? = super.refreshToken(answer) ?: token
}

/** The second step after the password grant. */
class OAuthTokenLoginRequest(context: Context?, networkProvider: NetworkProvider?, token: String)
    : RefreshTokenLoginRequest(context, networkProvider, token)

/** The second step after the code grant. */
class OAuthCodeLoginRequest(context: Context?, networkProvider: NetworkProvider?, token: String)
    : RefreshTokenLoginRequest(context, networkProvider, token)

/** The second step after the mail token exchange. */
class MailRuTokenLoginRequest(context: Context?, networkProvider: NetworkProvider?, token: String)
    : RefreshTokenLoginRequest(context, networkProvider, token)
