package ru.pelraro.auth.request

import android.content.Context
import android.net.Uri
import ru.pelraro.OAuthParams
import ru.pelraro.network.NetworkProvider

/**
 * The mail token that the mail's web sign-in gave in [authUrl] (its "access_token" parameter),
 * exchanged for the app's own token of that account.
 */
class MailRuTokenRequest(context: Context?, networkProvider: NetworkProvider?, authUrl: String?, oauthParams: OAuthParams?)
    : BaseOAuthLoginRequest(context, networkProvider, mapOf("grant_type" to "mail_token",
        "token" to authUrl?.let { Uri.parse(it).getQueryParameter("access_token") }), oauthParams)
