/*
 * Base class of the internal scroll widget's items. Each item is a regular-size SuperAppWidget
 * with fixed widget settings, and adds an action, title, optional subtitle, image and badge. parse
 * picks the concrete item from the JSON "type". It reads ids and queue settings from the outer
 * object and the rest from "payload".
 */
package com.vk.superapp.ui.widgets.scroll

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONException
import org.json.JSONObject

/**
 * An item of the internal scroll widget.
 */
abstract class Element(
    ids: WidgetIds,
    type: String,
    trackCode: String,
    queueSettings: QueueSettings
) : SuperAppWidget(ids, type, trackCode, SuperAppWidgetSize.REGULAR, queueSettings, WidgetSettings(true, false, 0f)) {

    abstract val action: WebAction?
    abstract val title: String
    /**
     * Null rather than empty: parse turns an empty "subtitle" into null.
     */
    abstract val subtitle: String?
    abstract val image: WebImage?
    abstract val badgeInfo: BadgeInfo?

    abstract fun createCopy(badgeInfo: BadgeInfo?): Element

    companion object {
        /**
         * Parses an item by its "type"; an unknown type or a missing "payload" or "title" throws.
         */
        fun parse(json: JSONObject): Element = when (val type = json.getString("type")) {
            "vkpay" -> {
                // getJSONObject throws JSONException when "payload" is absent, so the whole item
                // fails to parse instead of being built half-empty.
                val payload = json.getJSONObject("payload")
                // track_code comes from the payload, not the outer object. A missing "status" or
                // "currency" falls back to VkPayElement's constants. A parsed item always starts
                // with a null badge, and createCopy takes a badge for a copy.
                VkPayElement(
                    ids = WidgetIds.parse(json),
                    type = type,
                    trackCode = payload.optString("track_code"),
                    queueSettings = QueueSettings.parse(json),
                    action = WebAction.parse(payload.optJSONObject("action")),
                    title = payload.getString("title"),
                    subtitle = payload.optString("subtitle").ifEmpty { null },
                    image = payload.optJSONArray("icon")?.let { WebImage.parse(it) },
                    status = payload.optString("status", VkPayElement.INACTIVE_STATUS),
                    currency = payload.optString("currency", VkPayElement.DEFAULT_CURRENCY),
                    badgeInfo = null
                )
            }
            else -> throw JSONException("Unknown scroll item type: $type")
        }
    }
}
