/*
 * Builds the ESIA authorization page URI from a signature the server provides, and turns the
 * page's activity result back into a VkEsiaAuthResult. ESIA_REQUEST_CODE ties the two together:
 * onActivityResult answers Invalid for any other request code, so a caller can pass every result
 * through it and act only on Success or Fail.
 */
package com.vk.auth.oauth.esia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.superapp.api.dto.auth.VkEsiaSignature

/**
 * Success carries the authorization code; Fail covers a cancelled page and a result with no code.
 */
abstract class VkEsiaAuthResult {
    class Success(val authCode: String) : VkEsiaAuthResult()
    object Fail : VkEsiaAuthResult()
    /** Not the ESIA sign-in's result. */
    object Invalid : VkEsiaAuthResult()
}

/** Sign-in with ESIA by OAuth code: its page's URI and the page's redirect back. */
object VkEsiaOauthManager {
    const val ESIA_REQUEST_CODE = 22891

    fun getEsiaClientId(context: Context): String = context.getString(R.string.vk_esia_client_id)

    fun getEsiaRedirectUrl(context: Context): String = context.getString(R.string.vk_esia_redirect_url)

    /** The ESIA page that signs the user in and redirects to the app with a code. */
    fun createAuthUri(context: Context, signature: VkEsiaSignature): Uri {
        // The signUpModel's flag picks the test portal over the production one.
        val host = if (AuthLibBridge.signUpModel.useEsiaTestDomain) "esia-portal1.test.gosuslugi.ru" else "esia.gosuslugi.ru"
        return Uri.parse("https://$host/aas/oauth2/ac").buildUpon()
            .appendQueryParameter("client_id", getEsiaClientId(context))
            .appendQueryParameter("client_secret", signature.clientSecret)
            .appendQueryParameter("redirect_uri", getEsiaRedirectUrl(context))
            .appendQueryParameter("scope", "openid")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", signature.state)
            .appendQueryParameter("timestamp", signature.timestamp)
            .build()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): VkEsiaAuthResult {
        if (requestCode != ESIA_REQUEST_CODE) return VkEsiaAuthResult.Invalid
        // The code is taken from the "code" query parameter of the redirect URI returned in the
        // result's data.
        val code = data?.data?.getQueryParameter("code")
        // Both RESULT_OK and a code are needed; for example, RESULT_OK with no code, or a cancel,
        // gives Fail.
        return if (resultCode == Activity.RESULT_OK && code != null) VkEsiaAuthResult.Success(code) else VkEsiaAuthResult.Fail
    }
}
