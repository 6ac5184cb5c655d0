/*
 * Parses a catalog section JSON object into an AppsSection. Each item goes through
 * WebApiApplication.parse, and the view type string is mapped to the enum.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject
import java.util.Locale

/** A titled list of apps (games catalog, apps.getVkApps). */
data class AppsSection(
    val id: String,
    val items: List<WebApiApplication>,
    val title: String,
    val count: Int,
    val viewType: ViewType
) {
    enum class ViewType { LIST_SIMPLE, LIST_EXTENDED, BANNERS }

    companion object {
        /**
         * The count falls back to the item array's length. "list_extended" upper-cases to
         * LIST_EXTENDED, a missing view_type gives LIST_SIMPLE, and an unknown one makes valueOf
         * throw.
         */
        fun parse(json: JSONObject): AppsSection {
            val items = json.getJSONArray("items")
            return AppsSection(
                json.getString("id"),
                List(items.length()) { WebApiApplication.parse(items.getJSONObject(it)) },
                json.optString("title"),
                json.optInt("count", items.length()),
                ViewType.valueOf(json.optString("view_type", "list_simple").uppercase(Locale.ROOT))
            )
        }
    }
}
