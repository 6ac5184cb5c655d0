/*
 * Reads "response.items" into a map keyed by service name.
 */
package com.vk.superapp.api.internal.requests.settings

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Which external OAuth services are linked to the account. */
internal class GetOAuthServices : WebApiRequest<Map<String, Boolean>>("account.getOAuthServices") {
    override fun parse(r: JSONObject): Map<String, Boolean> {
        val items = r.getJSONObject("response").getJSONArray("items")
        // Each item maps its service to is_active; if two items name the same service, associate
        // keeps the later item's flag.
        return List(items.length()) { items.getJSONObject(it) }.associate { it.getString("service") to it.getBoolean("is_active") }
    }
}
