package ru.pelraro.auth.request

import android.content.Context
import android.net.Uri
import ru.pelraro.OAuthParams
import ru.pelraro.network.NetworkProvider

/** The code that the sign-in page gave in [authUrl] (its "code" parameter), for the login's token. */
class OAuthCodeTokenRequest(context: Context?, networkProvider: NetworkProvider?, login: String?, oauthParams: OAuthParams?, authUrl: String?)
    : BaseOAuthLoginRequest(context, networkProvider, mapOf("grant_type" to "authorization_code", "username" to login,
        "code" to authUrl?.let { Uri.parse(it).getQueryParameter("code") }), oauthParams)
