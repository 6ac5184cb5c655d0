package com.vk.superapp.api.internal.requests.auth

import org.json.JSONObject

/** Whether [phone] may be used for a new account. */
internal class AuthCheckPhone(phone: String, appId: Int, appSecret: String, forceRemoveAccessToken: Boolean) :
    BaseAuthRequest<Boolean>("auth.checkPhone", appId, appSecret) {

    init {
        addParam("phone", phone)
        forceRemoveAccessToken(forceRemoveAccessToken)
    }

    override fun parse(r: JSONObject) = r.getInt("response") == 1
}
