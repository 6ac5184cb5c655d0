/*
 * Sends the session id and a confirmation code for email validation, then parses the response into
 * VkAuthConfirmResponse together with the sid sent.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import org.json.JSONObject

internal class AuthValidateEmailConfirm(
    clientId: Int,
    clientSecret: String,
    sid: String,
    code: String,
    forceRemoveAccessToken: Boolean
) : BaseAuthRequest<VkAuthConfirmResponse>(API_METHOD, clientId, clientSecret) {

    /**
     * Constructor parameters are not visible inside parse, so the sid is kept in a field to pass
     * to VkAuthConfirmResponse.parse.
     */
    private val sid = sid

    init {
        addParam("sid", sid)
        addParam("code", code)
        forceRemoveAccessToken(forceRemoveAccessToken)
        allowNoAuth()
    }

    override fun parse(r: JSONObject): VkAuthConfirmResponse {
        val json = r.getJSONObject("response")
        // The sid passed here is the one the request sent, not a value read from the response.
        return VkAuthConfirmResponse.parse(json, sid)
    }

    private companion object {
        const val API_METHOD = "auth.validateEmailConfirm"
    }
}
