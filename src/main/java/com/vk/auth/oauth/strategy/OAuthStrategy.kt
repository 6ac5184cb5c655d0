package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** A sign-in with an outside service: started from an activity, finished by its result. */
interface OAuthStrategy {
    fun startOAuth(activity: Activity, args: Bundle?)

    /** False when the result isn't this sign-in's. */
    fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** The service gave the authorization [code]. */
    fun onSuccess(code: String)

    /** The sign-in failed or was cancelled; [message] is for the user. */
    fun onError(message: String)
}
