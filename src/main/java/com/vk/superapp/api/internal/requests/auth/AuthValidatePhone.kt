package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import org.json.JSONObject

/** Sends a code to [phone] (by SMS, or a call with [voice]) and answers the validation's sid. */
internal class AuthValidatePhone(
    sid: String?,
    phone: String?,
    voice: Boolean,
    clientId: Int,
    clientSecret: String,
    libverifySupport: Boolean,
    forceRemoveAccessToken: Boolean,
    disablePartial: Boolean
) : BaseAuthRequest<VkAuthValidatePhoneResult>("auth.validatePhone", clientId, clientSecret) {

    init {
        addParam("sid", sid)
        addParam("phone", phone)
        param("voice", voice)
        param("libverify_support", libverifySupport)
        param("disable_partial", disablePartial)
        forceRemoveAccessToken(forceRemoveAccessToken)
    }

    override fun parse(r: JSONObject) = VkAuthValidatePhoneResult.parse(r.getJSONObject("response"))
}
