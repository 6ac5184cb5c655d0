package ru.pelraro.auth.request

import android.content.Context
import ru.pelraro.auth.Authenticator
import ru.pelraro.network.NetworkProvider

/**
 * Signs in the mail account [email] that VK Connect offered: [authUrl] is the mail API's sign-in
 * link of that account (with its one-time code); the server checks the code is the email's.
 */
class VkConnectLoginRequest(context: Context, networkProvider: NetworkProvider, authUrl: String, email: String)
    : LoginRequest(context, networkProvider, authUrl, mapOf("email" to email)) {

    override val signInType = Authenticator.Type.VK_CONNECT
}
