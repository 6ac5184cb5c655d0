package ru.pelraro.auth.request

import android.accounts.AccountManager
import android.content.Context
import ru.pelraro.OAuthParams
import ru.pelraro.network.NetworkProvider

/** The login and the password (from the extras, KEY_PASSWORD) for a token: the password grant. */
open class OAuthTokenRequest(context: Context?, networkProvider: NetworkProvider?, login: String?, oauthParams: OAuthParams?)
    : BaseOAuthLoginRequest(context, networkProvider, mapOf("grant_type" to "password", "username" to login), oauthParams) {

    override fun form(): Map<String, String?> = super.form() + ("password" to extras?.getString(AccountManager.KEY_PASSWORD))
}
