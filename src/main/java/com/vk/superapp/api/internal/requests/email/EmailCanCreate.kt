/*
 * Asks whether an email box can be created for a username, and parses the reply's "response"
 * object into an EmailCreationResponse.
 */
package com.vk.superapp.api.internal.requests.email

import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class EmailCanCreate(username: String) : WebApiRequest<EmailCreationResponse>("email.canCreate") {
    init {
        param("username", username)
    }

    override fun parse(r: JSONObject): EmailCreationResponse = EmailCreationResponse.parse(r.getJSONObject("response"))
}
