/*
 * Parses tiles and app entries of catalog sections from JSON, tagging each with the track code of
 * the section it came from. App entries name an app by id, which is resolved against a map of apps
 * parsed from the same answer. An id missing from that map drops the entry instead of failing.
 * Badge data of both kinds goes through parseBadgeInfo.
 */
package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.core.extensions.parseIntList
import org.json.JSONObject

/** A tile of a paginated catalog section: an icon with a title that runs [action]. */
data class CustomItem(
    val uid: String?,
    val name: String,
    val badgeInfo: BadgeInfo?,
    val action: WebAction?,
    val sectionTrackCode: String,
    val backgroundColor: List<Int>?,
    val icon: WebImage,
    val iconColor: List<Int>?,
    val title: String,
    val titleColor: List<Int>?
) {
    companion object {
        /**
         * Only title is required. Colour arrays stay null when absent, and a missing icon array
         * gives a WebImage with no sizes.
         */
        fun parse(json: JSONObject, sectionTrackCode: String) = CustomItem(
            uid = json.optString("uid").ifEmpty { null },
            name = json.optString("name"),
            badgeInfo = parseBadgeInfo(json.optJSONObject("badge_info")),
            action = WebAction.parse(json.optJSONObject("action")),
            sectionTrackCode = sectionTrackCode,
            backgroundColor = json.optJSONArray("background_color")?.parseIntList(),
            icon = WebImage.parse(json.optJSONArray("icon")),
            iconColor = json.optJSONArray("icon_color")?.parseIntList(),
            title = json.getString("title"),
            titleColor = json.optJSONArray("title_color")?.parseIntList()
        )
    }
}

/** An app of a catalog section with the URL to open it at. */
data class SectionAppItem(
    val app: WebApiApplication,
    val webViewUrl: String,
    val badgeInfo: BadgeInfo?,
    val uid: String?,
    val sectionTrackCode: String
) {
    companion object {
        /** [json] is {"app_id", "webview_url", "badge_info", "uid"}; the app comes from the answer's apps. */
        fun parse(json: JSONObject, apps: Map<Long, WebApiApplication>, sectionTrackCode: String): SectionAppItem? {
            // An app_id that is not in apps returns null, so callers can filter the entry out.
            val app = apps[json.getLong("app_id")] ?: return null
            // The entry's own webview_url wins. Otherwise the app's URL is used, or an empty
            // string when the app has none.
            return SectionAppItem(
                app,
                json.optString("webview_url", app.webViewUrl.orEmpty()),
                parseBadgeInfo(json.optJSONObject("badge_info")),
                json.optString("uid").ifEmpty { null },
                sectionTrackCode
            )
        }
    }
}

/**
 * A null object gives null. Missing fields default to empty, false and 0.
 */
internal fun parseBadgeInfo(json: JSONObject?): BadgeInfo? = json?.let {
    BadgeInfo(it.optString("promo"), it.optBoolean("is_new"), it.optBoolean("has_dot"), it.optInt("counter"))
}
