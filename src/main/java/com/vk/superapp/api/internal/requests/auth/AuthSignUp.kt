/*
 * Calls auth.signup with the profile fields, the validation sid, an optional password and email,
 * and the client credentials. It parses the "response" object as VkAuthSignUpResult.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.VkGender
import com.vk.superapp.api.dto.auth.VkAuthSignUpResult
import org.json.JSONObject

/** Creates the account that the validated phone ([sid]) belongs to. */
internal class AuthSignUp(
    firstName: String?,
    lastName: String?,
    fullName: String?,
    gender: VkGender,
    birthday: String?,
    phone: String?,
    sid: String,
    password: String?,
    clientId: Int,
    clientSecret: String,
    extendedAuth: Boolean,
    profileType: String?,
    email: String?
) : BaseAuthRequest<VkAuthSignUpResult>("auth.signup", clientId, clientSecret) {

    init {
        addParam("first_name", firstName)
        addParam("last_name", lastName)
        addParam("full_name", fullName)
        // The gender is sent as its value under the key "sex".
        addParam("sex", gender.value)
        addParam("birthday", birthday)
        addParam("phone", phone)
        addParam("sid", sid)
        addParam("password", password)
        // Unlike the other fields, extend goes through param with a Boolean rather than through
        // addParam.
        param("extend", extendedAuth)
        addParam("profile_type", profileType)
        addParam("email", email)
    }

    override fun parse(r: JSONObject) = VkAuthSignUpResult.parse(r.getJSONObject("response"))
}
