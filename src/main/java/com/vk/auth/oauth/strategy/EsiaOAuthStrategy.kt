/*
 * Starts an ESIA sign-in through the OAuth manager and turns the later activity result into either
 * an auth code or a network error message. Each outcome is first reported to a registration
 * analytics delegate and then passed to onSuccess or onError. startOAuth should run before any
 * result arrives, because it records the screen the delegate reports against. The pending sign-in
 * is disposed when the starting activity is destroyed.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.esia.VkEsiaAuthResult
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.core.extensions.doOnDestroy
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.core.utils.VKCLogger

abstract class EsiaOAuthStrategy(
    val oauthManager: VkOAuthManager,
    val context: Context
) : OAuthStrategy {

    /**
     * Holds the screen recorded by startOAuth, tagged with the ESIA OAuth screen.
     */
    private val oauthDelegate = RegistrationOAuthDelegate(SchemeStat.EventScreen.OAUTH_ESIA)

    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = VkEsiaOauthManager.onActivityResult(requestCode, resultCode, data)
        VKCLogger.d("Esia result: $result")
        when (result) {
            is VkEsiaAuthResult.Success -> {
                oauthDelegate.onSuccess()
                onSuccess(result.authCode)
            }
            is VkEsiaAuthResult.Fail -> {
                oauthDelegate.onError()
                onError(context.getString(R.string.vk_common_network_error))
            }
        }
        // Only an Invalid result returns false, so Success and Fail both count as handled here.
        return result != VkEsiaAuthResult.Invalid
    }

    /** Hears a ESIA sign-in that could not be started: the user sees the network error. */
    protected open fun esiaAuthCallback(activity: Activity) = VkOAuthManager.Callback {
        oauthDelegate.onError()
        onError(context.getString(R.string.vk_common_network_error))
    }

    override fun startOAuth(activity: Activity, args: Bundle?) {
        oauthDelegate.startOAuth()
        val authManagerCallback = esiaAuthCallback(activity)
        val disposable = oauthManager.authWithEsia(activity, authManagerCallback)
        // Tied to the activity's destroy so the sign-in does not keep running after its activity
        // is gone.
        activity.doOnDestroy { disposable.dispose() }
    }
}
