/*
 * Sends an "apps.search" request built from a query, type filters and paging values, and turns the
 * JSON reply into an AppsSearchResponse of parsed applications plus the reply's count.
 */
package com.vk.superapp.api.requests.app

import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.core.extensions.join
import org.json.JSONArray
import org.json.JSONObject

class WebAppsSearch(query: String, filters: Collection<String> = setOf(TYPE_VK_APPS, TYPE_DIRECT_GAMES), offset: Int = 0, count: Int = 10, clientId: Int? = null, clientSecret: String? = null) : WebApiRequest<AppsSearchResponse>("apps.search") {

    init {
        addParam("q", query)
        // Filters join into one comma-separated value, by default "vk_apps,direct_games".
        addParam("filters", filters.join(","))
        addParam("count", count)
        addParam("offset", offset)

        // Client credentials are added only when non-null.
        clientId?.let { param("client_id", it) }
        clientSecret?.let { param("client_secret", it) }
    }

    override fun parse(r: JSONObject): AppsSearchResponse {
        val apps = mutableListOf<WebApiApplication>()

        // A missing "response" or "items" throws; an empty items array gives an empty list.
        val itemsArr = r.getJSONObject("response").getJSONArray("items")

        // Each search item wraps the application under "app"
        val appsArr = JSONArray().apply {
            for (i in 0 until itemsArr.length()) {
                val item = itemsArr.getJSONObject(i)
                val app = item.getJSONObject("app")
                put(app)
            }
        }

        // Parsed apps keep the order of the search items.
        val parsed = Array(appsArr.length()) { i ->
            val obj: JSONObject = appsArr.optJSONObject(i)
            WebApiApplication.CREATOR.parse(obj)
        }
        apps += parsed

        // count comes from the reply, not from the number of parsed apps.
        val count = r.getJSONObject("response").getInt("count")
        return AppsSearchResponse(apps, count)
    }

    companion object {
        const val TYPE_VK_APPS = "vk_apps"
        const val TYPE_DIRECT_GAMES = "direct_games"
    }
}
