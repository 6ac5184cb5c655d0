/*
 * Asks the auth API for an app's scopes, authenticated with the client id and secret, and turns
 * each object in response.items into a VkAuthAppScope, keeping the array order.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthAppScope
import org.json.JSONObject

internal class AuthGetAppScopes(clientId: Int, clientSecret: String) :
    BaseAuthRequest<List<VkAuthAppScope>>(API_METHOD, clientId, clientSecret) {

    override fun parse(r: JSONObject): List<VkAuthAppScope> {
        return mutableListOf<VkAuthAppScope>().apply {
            // A missing response object or items array makes getJSONObject or getJSONArray throw a
            // JSONException.
            val items = r.getJSONObject("response").getJSONArray("items")
            for (idx in 0 until items.length()) {
                val item = items.getJSONObject(idx)
                add(VkAuthAppScope.parse(item))
            }
        }
    }

    private companion object {
        const val API_METHOD = "auth.getAppScopes"
    }
}
