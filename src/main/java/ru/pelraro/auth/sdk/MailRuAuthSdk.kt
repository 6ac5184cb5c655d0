package ru.pelraro.auth.sdk

import com.vk.auth.oauth.OAuthParams

/** The mail app's own OAuth client, as VK sign-in with a Mail.ru account uses it. */
class MailRuAuthSdk private constructor() {
    var oAuthParams = OAuthParams(CLIENT_ID, REDIRECT_URL)

    companion object {
        private const val CLIENT_ID = "mail-android"
        private const val REDIRECT_URL = "mailapp://oauth"
        private val instance = MailRuAuthSdk()

        @JvmStatic
        fun getInstance() = instance
    }
}
