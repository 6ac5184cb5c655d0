/*
 * Builds the client id and redirect URL that one external OAuth provider needs, taking both values
 * from that provider's SDK or manager object. The companion's createOAuthParams chooses the source
 * with a when over VkOAuthService and wraps the two strings in this data class.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.auth.oauth.sber.VkSberOauthManager
import com.vk.oauth.ok.VkOkOauthManager
import ru.pelraro.auth.sdk.MailRuAuthSdk

data class OAuthParams(val clientId: String, val redirectUrl: String) {

    companion object {

        /**
         * Only MAILRU, SBER_ID, OK and ESIA_ID are handled, and any other service throws
         * IllegalStateException. The context is passed to each provider's manager except the
         * Mail.ru SDK.
         */
        fun createOAuthParams(context: Context, service: VkOAuthService): OAuthParams {
            return when (service) {
                VkOAuthService.MAILRU -> {
                    // Reads the singleton's oAuthParams twice, once for each field, and does not
                    // use the context.
                    val clientId = MailRuAuthSdk.getInstance().oAuthParams.clientId
                    val redirectUrl = MailRuAuthSdk.getInstance().oAuthParams.redirectUrl
                    OAuthParams(clientId, redirectUrl)
                }
                VkOAuthService.SBER_ID -> {
                    val clientId = VkSberOauthManager.getSberClientId(context)
                    val redirectUrl = VkSberOauthManager.getSberRedirectUrl(context)
                    OAuthParams(clientId, redirectUrl)
                }
                VkOAuthService.OK -> {
                    val clientId = VkOkOauthManager.getAppId(context)
                    val redirectUrl = VkOkOauthManager.getOkRedirectUri(context)
                    OAuthParams(clientId, redirectUrl)
                }
                VkOAuthService.ESIA_ID -> {
                    val clientId = VkEsiaOauthManager.getEsiaClientId(context)
                    val redirectUrl = VkEsiaOauthManager.getEsiaRedirectUrl(context)
                    OAuthParams(clientId, redirectUrl)
                }
                else -> throw IllegalStateException("Unsupported service $service")
            }
        }

    }

}
