/*
 * Sends auth.validatePhoneConfirm with phone, sid and any non-null code, validate_session or
 * validate_token, and parses the response with the kept sid into VkAuthConfirmResponse.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import org.json.JSONObject

/**
 * Подтверждает введенный пользователем код и возвращает ответ подтверждения.
 */
internal class AuthValidatePhoneConfirm(
    phone: String?,
    sid: String,
    code: String?,
    session: String?,
    token: String?,
    clientId: Int,
    clientSecret: String?,
    forceRemoveAccessToken: Boolean = true
) : BaseAuthRequest<VkAuthConfirmResponse>("auth.validatePhoneConfirm", clientId, clientSecret) {
    /**
     * Holds the sid for parse, because the constructor parameter of that name is not a property.
     */
    var sid: String? = null

    init {
        this.sid = sid

        addParam("phone", phone)
        addParam("sid", sid)
        if (code != null) addParam("code", code)
        if (session != null) addParam("validate_session", session)
        if (token != null) addParam("validate_token", token)
        // Overrides the base default of true; passing false turns off forced token removal for
        // this call.
        forceRemoveAccessToken(forceRemoveAccessToken)
    }

    override fun parse(r: JSONObject): VkAuthConfirmResponse =
        VkAuthConfirmResponse.parse(
            json = r.getJSONObject("response"),
            sid = sid
        )
}
