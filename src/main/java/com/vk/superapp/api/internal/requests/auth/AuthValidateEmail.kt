/*
 * Submits an email-validation session id and returns the sid the server sends back, which may be
 * used in later steps.
 */
package com.vk.superapp.api.internal.requests.auth

import org.json.JSONObject

internal class AuthValidateEmail(
    clientId: Int,
    clientSecret: String,
    sid: String,
    forceRemoveAccessToken: Boolean
) : BaseAuthRequest<String>(API_METHOD, clientId, clientSecret) {

    init {
        addParam("sid", sid)
        forceRemoveAccessToken(forceRemoveAccessToken)
        allowNoAuth()
    }

    override fun parse(r: JSONObject): String {
        val json = r.getJSONObject("response")
        // A missing response object or sid field throws; getString also turns a numeric sid into
        // text.
        return json.getString("sid")
    }

    private companion object {
        const val API_METHOD = "auth.validateEmail"
    }
}
