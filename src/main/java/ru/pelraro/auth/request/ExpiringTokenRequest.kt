package ru.pelraro.auth.request

import android.content.Context
import ru.pelraro.OAuthParams
import ru.pelraro.network.NetworkProvider

/**
 * The password grant for an access token that expires at [expiry] (epoch seconds); the server
 * gives no refresh token for it.
 */
class ExpiringTokenRequest(context: Context?, networkProvider: NetworkProvider?, login: String?, expiry: Long, oauthParams: OAuthParams?)
    : OAuthTokenRequest(context, networkProvider, login, oauthParams) {
    private val expiresAt = expiry.toString()

    override fun form(): Map<String, String?> = super.form() + ("expires_at" to expiresAt)
}
