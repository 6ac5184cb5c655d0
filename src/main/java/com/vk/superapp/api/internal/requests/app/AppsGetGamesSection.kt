/*
 * Fetches one page of an html5 apps.getCatalog section, by default the first 20 items. It parses
 * that page into an AppsSection that carries the requested section id and the list_simple view
 * type.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetGamesSection(
    val sectionId: String,
    val offset: Int = 0,
    val count: Int = 20
) : WebApiRequest<AppsSection>("apps.getCatalog") {

    init {
        param("section_id", sectionId)
        param("offset", offset)
        param("count", count)
        // Asks for the html5 catalog, as the main page script does.
        param("platform", "html5")
    }

    override fun parse(r: JSONObject): AppsSection {
        val response = r.getJSONObject("response")

        // A missing items array makes getJSONArray throw rather than fall back to the empty list.
        val items = response.getJSONArray("items")?.let { array ->
            val tmpItems = ArrayList<WebApiApplication>(array.length())
            for (i in 0 until array.length()) {
                // Entries that are not JSON objects are skipped instead of failing the whole page.
                val item = array.optJSONObject(i)
                if (item != null) {
                    tmpItems.add(WebApiApplication.CREATOR.parse(item))
                }
            }
            tmpItems
        } ?: emptyList()

        // count is taken from the response, not from items.size. With offset 40 and 20 items
        // returned, it still holds whatever total the server reports.
        val count = response.getInt("count")

        // The title is left empty; only the id, items and count come from this request.
        return AppsSection(
            sectionId,
            items,
            "",
            count,
            AppsSection.ViewType.LIST_SIMPLE
        )
    }
}
