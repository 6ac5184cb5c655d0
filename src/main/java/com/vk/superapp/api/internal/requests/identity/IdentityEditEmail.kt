/*
 * Sends an email's id, label name and new address, and parses the reply's "response" object into a
 * WebIdentityEmail.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class IdentityEditEmail(id: Int, label: WebIdentityLabel, email: String) : WebApiRequest<WebIdentityEmail>("identity.editEmail") {
    init {
        // Apart from id, the parameters match IdentityAddEmail.
        param("id", id)
        param("label_name", label.name)
        param("email", email)
    }

    override fun parse(r: JSONObject): WebIdentityEmail = WebIdentityEmail.parse(r.getJSONObject("response"))
}
