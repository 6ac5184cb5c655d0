package com.vk.oauth.ok

import android.content.Context
import android.content.Intent
import com.vk.auth.common.R
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkListener

/** Gives the OK app key of the app (it is kept apart from the code). */
fun interface VkOkAppKeyProvider {
    fun getAppKey(): String
}

/** Sign-in with OK by OAuth code: the app's OK id, its redirect URI and the sign-in's result. */
object VkOkOauthManager {
    fun getAppId(context: Context): String = context.getString(R.string.vk_ok_app_id)

    fun getOkRedirectUri(context: Context) = "okauth://ok${getAppId(context)}"

    /** False when the result isn't the OK sign-in's. */
    fun onOAuthCodeFlowResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OkListener): Boolean =
        Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, listener)
}
