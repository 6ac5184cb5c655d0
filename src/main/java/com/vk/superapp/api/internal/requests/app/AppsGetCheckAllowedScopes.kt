/*
 * Sends apps.checkAllowedScopes for one app and a scope string, and maps each returned scope name
 * to its allowed flag.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Which of [scopes] (comma-joined) the user already allowed the app. */
internal class AppsGetCheckAllowedScopes(appId: Long, scopes: String) : WebApiRequest<Map<String, Boolean>>("apps.checkAllowedScopes") {
    init {
        param("app_id", appId)
        param("scopes", scopes)
    }

    override fun parse(r: JSONObject): Map<String, Boolean> {
        val items = r.getJSONObject("response").getJSONArray("result")
        // Built with associate, so if one scope name comes back twice, the later entry's flag
        // wins.
        return List(items.length()) { items.getJSONObject(it) }.associate { it.getString("scope") to it.getBoolean("allowed") }
    }
}
