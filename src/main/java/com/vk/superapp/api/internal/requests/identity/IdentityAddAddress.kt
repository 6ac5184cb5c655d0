/*
 * Adds an address under a label and parses the reply's "response" object into the stored
 * WebIdentityAddress.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class IdentityAddAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String) : WebApiRequest<WebIdentityAddress>("identity.addAddress") {
    init {
        // The label is sent by its name only.
        param("label_name", label.name)
        param("specified_address", specifiedAddress)
        // Country and city go out as numeric ids next to the free-text address.
        param("country_id", countryId)
        param("city_id", cityId)
        param("postal_code", postalCode)
    }

    override fun parse(r: JSONObject): WebIdentityAddress = WebIdentityAddress.parse(r.getJSONObject("response"))
}
