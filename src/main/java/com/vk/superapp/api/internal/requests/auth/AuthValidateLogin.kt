/*
 * Checks a login under a given source and an optional session id, and parses the response object
 * into VkAuthValidateLoginResponse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import org.json.JSONObject

internal class AuthValidateLogin(
    clientId: Int,
    clientSecret: String,
    login: String,
    sid: String?,
    source: String
) : BaseAuthRequest<VkAuthValidateLoginResponse>(API_METHOD, clientId, clientSecret) {

    init {
        addParam("login", login)
        // sid is nullable, so it can be left out on a first check and given on a later one.
        addParam("sid", sid)
        addParam("source", source)
    }

    override fun parse(r: JSONObject): VkAuthValidateLoginResponse {
        val json = r.getJSONObject("response")
        // A missing response object throws a JSONException before parsing begins.
        return VkAuthValidateLoginResponse.parse(json)
    }

    private companion object {
        const val API_METHOD = "auth.validateLogin"
    }
}
