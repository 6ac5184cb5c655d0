/*
 * Fetches the credentials stored for one app id and parses each object in response.tokens into a
 * VkAuthAppCredentials, in array order.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AuthGetCredentialsForApp(appId: Long) : WebApiRequest<List<VkAuthAppCredentials>>("auth.getCredentialsForApp") {

    init {
        param("app_id", appId)
    }

    override fun parse(r: JSONObject): List<VkAuthAppCredentials> {
        // A missing tokens array gives an empty list, but a missing response object still throws.
        val items = r.getJSONObject("response").optJSONArray("tokens")
            ?: return emptyList()
        return mutableListOf<VkAuthAppCredentials>().apply {
            for (idx in 0 until items.length()) {
                // optJSONObject returns null for entries that are not objects, so they are
                // skipped; for example, [obj, 5, obj] gives two credentials.
                items.optJSONObject(idx)?.let { item -> add(VkAuthAppCredentials.parse(item)) }
            }
        }
    }
}
