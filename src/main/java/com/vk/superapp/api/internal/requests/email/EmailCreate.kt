/*
 * Creates an email box for a username, passes whether the user accepts ads, and parses the reply's
 * "response" object into an EmailCreationResponse.
 */
package com.vk.superapp.api.internal.requests.email

import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class EmailCreate(username: String, adsAcceptance: Boolean) : WebApiRequest<EmailCreationResponse>("email.create") {
    init {
        param("username", username)
        param("ads_acceptance", adsAcceptance)
    }

    override fun parse(r: JSONObject): EmailCreationResponse = EmailCreationResponse.parse(r.getJSONObject("response"))
}
