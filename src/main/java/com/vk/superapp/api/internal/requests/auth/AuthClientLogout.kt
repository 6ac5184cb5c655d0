package com.vk.superapp.api.internal.requests.auth

import org.json.JSONObject

/** Ends the signed-in user's session, so it goes out with the user's token. */
internal class AuthClientLogout(clientId: Int) : BaseAuthRequest<Boolean>("auth.logout", clientId, null) {

    init {
        forceRemoveAccessToken(false)
    }

    override fun parse(r: JSONObject) = r.getInt("response") == 1
}
