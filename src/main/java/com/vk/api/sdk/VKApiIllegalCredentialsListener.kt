package com.vk.api.sdk

/** Told when the API refuses the user's access token (the session has ended: sign in again). */
fun interface VKApiIllegalCredentialsListener {
    fun onInvalidCredentials(accessToken: String)
}
