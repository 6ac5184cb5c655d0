/*
 * Builds the auth.validatePhoneCheck request, which may run without user auth and parses the
 * response object into VkAuthValidatePhoneCheckResponse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AuthValidatePhoneCheck(
    isAuth: Boolean,
    clientId: Int,
    clientSecret: String,
    appId: Long? = null
) : WebApiRequest<VkAuthValidatePhoneCheckResponse>("auth.validatePhoneCheck") {
    init {
        param("is_auth", isAuth)
        param("client_id", clientId)
        param("client_secret", clientSecret)
        // app_id is sent only when appId is given; with the default null it is left out.
        appId?.let { param("app_id", it) }
        allowNoAuth()
    }

    override fun parse(r: JSONObject): VkAuthValidatePhoneCheckResponse =
        VkAuthValidatePhoneCheckResponse.parse(r.getJSONObject("response"))
}
