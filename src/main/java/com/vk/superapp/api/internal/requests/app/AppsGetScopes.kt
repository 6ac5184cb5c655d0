package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Names and titles of the scopes of one type ("user" or "group"). */
internal class AppsGetScopes(type: String) : WebApiRequest<Map<String, String>>("apps.getScopes") {
    init {
        param("type", type)
    }

    override fun parse(r: JSONObject): Map<String, String> {
        val items = r.getJSONObject("response").getJSONArray("items")
        return List(items.length()) { items.getJSONObject(it) }.associate { it.getString("name") to it.getString("title") }
    }
}
