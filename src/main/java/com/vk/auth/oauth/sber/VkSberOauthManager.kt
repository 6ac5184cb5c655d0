/*
 * Reads the app's Sber ID client id and redirect URL from its string resources on each call.
 */
package com.vk.auth.oauth.sber

import android.content.Context
import com.vk.auth.common.R

/** The app's Sber ID client. */
object VkSberOauthManager {
    fun getSberClientId(context: Context): String = context.getString(R.string.vk_sber_client_id)

    fun getSberRedirectUrl(context: Context): String = context.getString(R.string.vk_sber_redirect_url)
}
