/*
 * Both classes check a name using client credentials through BaseAuthRequest. In each class, a
 * private constructor sets the method and credentials, and two public constructors add either a
 * first and last name or one full name, so every request carries exactly one of those forms.
 * UtilsCheckName reads the is_valid flag, and UtilsGuessUserSex turns the numeric sex into a
 * VkGender.
 */
package com.vk.superapp.api.internal.requests.utils

import com.vk.superapp.api.VkGender
import com.vk.superapp.api.internal.requests.auth.BaseAuthRequest
import org.json.JSONObject

/** Whether a name may be used for a VK account: split into first and last, or whole. */
internal class UtilsCheckName private constructor(clientId: Int, clientSecret: String) :
    BaseAuthRequest<Boolean>("utils.checkName", clientId, clientSecret) {

    /**
     * The delegated private constructor finishes first, so the names are added after the method
     * and credentials are set.
     */
    constructor(firstName: String, lastName: String, clientId: Int, clientSecret: String) : this(clientId, clientSecret) {
        addParam("first_name", firstName)
        addParam("last_name", lastName)
    }

    constructor(fullName: String, clientId: Int, clientSecret: String) : this(clientId, clientSecret) {
        addParam("full_name", fullName)
    }

    override fun parse(r: JSONObject) = r.getJSONObject("response").getBoolean("is_valid")
}

/** The gender a name most likely has. */
internal class UtilsGuessUserSex private constructor(clientId: Int, clientSecret: String) :
    BaseAuthRequest<VkGender>("utils.guessUserSex", clientId, clientSecret) {

    constructor(firstName: String, lastName: String, clientId: Int, clientSecret: String) : this(clientId, clientSecret) {
        addParam("first_name", firstName)
        addParam("last_name", lastName)
    }

    constructor(fullName: String, clientId: Int, clientSecret: String) : this(clientId, clientSecret) {
        addParam("full_name", fullName)
    }

    override fun parse(r: JSONObject) = VkGender.fromInt(r.getJSONObject("response").getInt("sex"))
}
