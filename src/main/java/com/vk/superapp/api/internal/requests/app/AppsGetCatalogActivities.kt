/*
 * Calls apps.getCatalogActivities without parameters and parses every entry of response.items, in
 * order, into a WebAppActivities list; an empty array gives an empty list.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebAppActivities
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetCatalogActivities() : WebApiRequest<List<WebAppActivities>>("apps.getCatalogActivities") {
    override fun parse(r: JSONObject): List<WebAppActivities> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebAppActivities.parse(a.getJSONObject(it)) } }
}
