/*
 * Loads the mini-app categories and turns each entry of response.items into an AppsCategory.
 */
package com.vk.superapp.api.requests.app

import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetMiniAppCategories : WebApiRequest<List<AppsCategory>>("apps.getMiniAppCategories") {
    override fun parse(r: JSONObject): List<AppsCategory> {
        val response = r.getJSONObject("response")
        val items = response.getJSONArray("items")
        // Every category gets the same response-level track_code. A missing track_code does not
        // throw, but a missing items array does.
        return List(items.length()) { AppsCategory.parse(items.getJSONObject(it), response.optString("track_code")) }
    }
}
