/*
 * Starts an OK sign-in through the OAuth manager and hands the later activity result to the OK SDK
 * listener. A success passes the "code" field to onSuccess, and an error becomes either a cancel
 * message or a network error message. Successes and network errors are also reported to the
 * analytics delegate, but cancels are not. startOAuth records the analytics screen and ties the
 * sign-in to the activity's lifetime.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthManager
import com.vk.core.extensions.doOnDestroy
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.core.utils.VKCLogger
import org.json.JSONObject
import ru.ok.android.sdk.OkListener

abstract class OkOAuthStrategy(
    val oauthManager: VkOAuthManager,
    val context: Context
) : OAuthStrategy {

    private val oauthDelegate = RegistrationOAuthDelegate(SchemeStat.EventScreen.OAUTH_OK)

    /**
     * runCatching turns any exception thrown while handling the result into false; otherwise the
     * manager's Boolean is returned.
     */
    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean = runCatching {
        VkOkOauthManager.onOAuthCodeFlowResult(requestCode, resultCode, data, object : OkListener {
            override fun onSuccess(json: JSONObject) {
                oauthDelegate.onSuccess()
                // The qualified call reaches the strategy's onSuccess rather than the listener's
                // own; getString throws if "code" is absent.
                this@OkOAuthStrategy.onSuccess(json.getString("code"))
            }

            override fun onError(error: String?) {
                try {
                    val jsonError = JSONObject(error)
                    // When "activity_result" is missing, the default of 1 skips the cancel branch,
                    // so the user gets the network error.
                    val activityResultCode = jsonError.optInt("activity_result", 1)
                    if (activityResultCode == -1) {
                        this@OkOAuthStrategy.onError(context.getString(R.string.authorization_canceled))
                        // The early return skips the analytics error report and the network error
                        // message.
                        return
                    }
                } catch (e: Exception) {
                    // An error text that is not valid JSON is only logged here and then falls
                    // through to the network error.
                    VKCLogger.e("OK Auth error ${e.message}")
                }
                oauthDelegate.onError()
                this@OkOAuthStrategy.onError(context.getString(R.string.vk_common_network_error))
            }
        })
    }.getOrDefault(false)

    /** Hears a OK sign-in that could not be started: the user sees the network error. */
    protected open fun okAuthCallback(activity: Activity) = VkOAuthManager.Callback {
        oauthDelegate.onError()
        onError(context.getString(R.string.vk_common_network_error))
    }

    override fun startOAuth(activity: Activity, args: Bundle?) {
        oauthDelegate.startOAuth()
        val authManagerCallback = okAuthCallback(activity)
        val disposable = oauthManager.authWithOk(activity, authManagerCallback)
        activity.doOnDestroy { disposable.dispose() }
    }
}
