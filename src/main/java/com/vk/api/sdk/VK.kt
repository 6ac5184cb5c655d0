package com.vk.api.sdk

import android.content.Context

/** The SDK's signed-in user, kept in the app's preferences. */
object VK {
    private const val PREFS = "com.vk.api.sdk"

    /** Remembers the user's credentials; [store] keeps them across runs of the app. */
    fun setCredentials(context: Context, userId: Int, accessToken: String, secret: String?, store: Boolean) {
        if (!store) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putInt("user_id", userId).putString("access_token", accessToken).putString("secret", secret).apply()
    }
}
