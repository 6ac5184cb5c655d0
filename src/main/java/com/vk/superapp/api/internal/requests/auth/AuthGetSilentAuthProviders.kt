/*
 * Lists silent-auth providers for the client and maps each object in the response array to a
 * VkAuthSilentAuthProvider, in array order.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import org.json.JSONObject

internal class AuthGetSilentAuthProviders(clientId: Int, clientSecret: String) :
    BaseAuthRequest<List<VkAuthSilentAuthProvider>>(API_METHOD, clientId, clientSecret) {

    override fun parse(r: JSONObject): List<VkAuthSilentAuthProvider> {
        // getJSONArray throws a JSONException when response is missing or is not an array, so that
        // case ends in an exception rather than an empty list.
        return r.getJSONArray("response")?.let { items ->
            mutableListOf<VkAuthSilentAuthProvider>().apply {
                for (idx in 0 until items.length()) {
                    // Entries that are not objects are skipped.
                    items.optJSONObject(idx)?.let { add(VkAuthSilentAuthProvider.parse(it)) }
                }
            }
        }.orEmpty()
    }

    private companion object {
        const val API_METHOD = "auth.getSilentAuthProviders"
    }
}
