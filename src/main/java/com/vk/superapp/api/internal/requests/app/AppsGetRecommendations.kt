/*
 * Requests app recommendations for a platform, paged by count and offset with an app id, and
 * parses response.items into WebApiApplication objects.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetRecommendations(platform: String?, count: Int, offset: Int, appId: Int) : WebApiRequest<List<WebApiApplication>>("apps.getRecommendations") {
    init {
        param("platform", platform)
        param("count", count)
        param("offset", offset)
        // appId is typed Int here, so a caller holding a Long id must convert it.
        param("app_id", appId)
    }

    override fun parse(r: JSONObject): List<WebApiApplication> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebApiApplication.parse(a.getJSONObject(it)) } }
}
