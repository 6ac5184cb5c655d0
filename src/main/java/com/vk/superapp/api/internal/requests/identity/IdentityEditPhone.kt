/*
 * Sends a phone's id, label name and new number, and parses the reply's "response" object into a
 * WebIdentityPhone.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class IdentityEditPhone(id: Int, label: WebIdentityLabel, phoneNumber: String) : WebApiRequest<WebIdentityPhone>("identity.editPhone") {
    init {
        // Apart from id, the parameters match IdentityAddPhone.
        param("id", id)
        param("label_name", label.name)
        param("phone", phoneNumber)
    }

    override fun parse(r: JSONObject): WebIdentityPhone = WebIdentityPhone.parse(r.getJSONObject("response"))
}
