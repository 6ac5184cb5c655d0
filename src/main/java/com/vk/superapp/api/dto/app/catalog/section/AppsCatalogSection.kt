/*
 * Parses the blocks of the mini-app catalog, with AppsCatalogSection.parse picking a subclass by
 * the "type" string. The base constructor reads id, type, track code, header and footer before any
 * subclass field, so subclasses can pass trackCode on to their items. Sections that hold apps get
 * the map of apps from the same answer and resolve each entry by id through SectionAppItem.parse.
 * List fields go through mapObjects, which treats a missing array as empty and drops entries whose
 * parser gave null.
 */
package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.footer.SectionFooter
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.core.extensions.parseIntList
import org.json.JSONArray
import org.json.JSONObject

/**
 * A block of the mini-app catalog; its "type" picks the subclass. [header] is the block's title.
 */
abstract class AppsCatalogSection(json: JSONObject) {
    /**
     * id and type are required, so a section without them throws JSONException.
     */
    val id: String = json.getString("id")
    val type: String = json.getString("type")
    val trackCode: String = json.optString("track_code")
    val header: Header? = json.optJSONObject("header")?.let { Header(it.getString("title")) }
    /**
     * Any footer object goes through UserStackFooter.parse, which returns a plain SectionFooter
     * for other types.
     */
    val footer: SectionFooter? = json.optJSONObject("footer")?.let(UserStackFooter::parse)

    class Header(val title: String)

    companion object {
        /** Null for a type this client doesn't show. */
        fun parse(json: JSONObject, apps: Map<Long, WebApiApplication>): AppsCatalogSection? = when (json.getString("type")) {
            "apps_paginated" -> AppsPaginatedSection(json)
            "app_card" -> AppCardSection(json, apps)
            "app_cards" -> AppCardsSection(json, apps)
            "apps_categories" -> AppsCategoriesSection(json)
            "apps_horizontal_cell_list" -> AppsHorizontalCellListSection(json, apps)
            else -> null
        }
    }
}

class AppsPaginatedSection(json: JSONObject) : AppsCatalogSection(json) {
    /**
     * Defaults to one row when rows_count is absent.
     */
    val rowsCount: Int = json.optInt("rows_count", 1)
    val items: List<CustomItem> = json.optJSONArray("items").mapObjects { CustomItem.parse(it, trackCode) }
}

/** A big card of one app with its colours, titles and an optional panel under it. */
class AppCard(json: JSONObject, val app: SectionAppItem) {
    class Text(val title: String, val colors: List<Int>?)
    class Panel(val backgroundColor: List<Int>?, val title: Text, val subtitle: Text, val arrowColor: List<Int>?)

    /**
     * A missing background_image array gives an image with no sizes.
     */
    val backgroundImage: WebImage = WebImage.parse(json.optJSONArray("background_image"))
    val backgroundColor: List<Int>? = json.colors("background_color")
    val title: Text? = json.optJSONObject("title")?.let { Text(it.getString("title"), it.colors("colors")) }
    val subtitle: Text? = json.optJSONObject("subtitle")?.let { Text(it.getString("title"), it.colors("colors")) }
    /**
     * The panel's title is required, while its subtitle defaults to empty.
     */
    val panel: Panel? = json.optJSONObject("panel")?.let {
        Panel(it.colors("background_color"), Text(it.getString("title"), it.colors("title_color")),
            Text(it.optString("subtitle"), it.colors("subtitle_color")), it.colors("arrow_color"))
    }

    companion object {
        /**
         * Returns null when the card's app_id is not in apps, so list sections can drop that card.
         */
        fun parse(json: JSONObject, apps: Map<Long, WebApiApplication>, trackCode: String): AppCard? =
            SectionAppItem.parse(json, apps, trackCode)?.let { AppCard(json, it) }
    }
}

class AppCardSection(json: JSONObject, apps: Map<Long, WebApiApplication>) : AppsCatalogSection(json) {
    /**
     * Unlike the list sections, a single card with an unknown app fails the whole section parse.
     */
    val appCard: AppCard = AppCard.parse(json.getJSONObject("app_card"), apps, trackCode)
        ?: throw org.json.JSONException("App card of section $id names an unknown app")
}

class AppCardsSection(json: JSONObject, apps: Map<Long, WebApiApplication>) : AppsCatalogSection(json) {
    val appCards: List<AppCard> = json.optJSONArray("app_cards").mapObjects { AppCard.parse(it, apps, trackCode) }
}

class AppsCategory(val sectionId: String, val title: String, val logo: WebImage?, val sectionTrackCode: String) {
    companion object {
        /**
         * The logo stays null when absent, unlike the other images here, which default to an empty
         * WebImage.
         */
        fun parse(json: JSONObject, trackCode: String) = AppsCategory(
            json.getString("section_id"),
            json.getString("title"),
            json.optJSONArray("logo")?.let(WebImage::parse),
            trackCode
        )
    }
}

class AppsCategoriesSection(json: JSONObject) : AppsCatalogSection(json) {
    val categories: List<AppsCategory> = json.optJSONArray("categories").mapObjects { AppsCategory.parse(it, trackCode) }
}

class AppsHorizontalCellListSection(json: JSONObject, apps: Map<Long, WebApiApplication>) : AppsCatalogSection(json) {
    val apps: List<SectionAppItem> = json.optJSONArray("apps").mapObjects { SectionAppItem.parse(it, apps, trackCode) }
}

/**
 * Reads a colour array as a list of ints, or null when the field is absent.
 */
private fun JSONObject.colors(name: String) = optJSONArray(name)?.parseIntList()

/**
 * Every element must be an object, because getJSONObject throws otherwise. Null results are
 * filtered out after the whole list is built.
 */
private fun <T> JSONArray?.mapObjects(block: (JSONObject) -> T?): List<T> =
    if (this == null) emptyList() else List(length()) { block(getJSONObject(it)) }.filterNotNull()
