/*
 * Fetches the labels for a type string.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class IdentityGetLabels(type: String) : WebApiRequest<List<WebIdentityLabel>>("identity.getLabels") {
    init {
        param("type", type)
    }

    /**
     * Here "response" is an array, not an object, and each element becomes a WebIdentityLabel in
     * order.
     */
    override fun parse(r: JSONObject): List<WebIdentityLabel> = r.getJSONArray("response").let { a -> List(a.length()) { WebIdentityLabel.parse(a.getJSONObject(it)) } }
}
