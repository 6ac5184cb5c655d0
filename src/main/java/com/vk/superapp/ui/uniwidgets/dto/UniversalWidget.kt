/*
 * Base of the server-built widgets: it fixes the size at REGULAR, keeps the widget's tap action
 * and action title, and leaves subclasses to say whether they have a header and a footer. The
 * companion's helpers turn the shared parts of a widget's JSON into blocks. The header becomes a
 * HeaderBlock or EmptyBlock, and the footer becomes a button or avatar-stack FooterBlock. An
 * optional button becomes a ButtonBlock with a small untinted icon.
 */
package com.vk.superapp.ui.uniwidgets.dto

import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.AvatarStackBlock
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.ButtonBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.FooterBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.uniwidgets.blocks.IconBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetSize
import org.json.JSONObject

/**
 * A widget built from blocks (header, content, footer) that the server describes; always REGULAR
 * size.
 */
abstract class UniversalWidget(
    ids: WidgetIds,
    type: String,
    trackCode: String,
    queueSettings: QueueSettings,
    settings: WidgetSettings,
    val action: WebAction?,
    open val actionTitle: String
) : SuperAppWidget(ids, type, trackCode, SuperAppWidgetSize.REGULAR, queueSettings, settings) {

    abstract fun hasHeader(): Boolean

    abstract fun hasFooter(): Boolean

    companion object {
        /**
         * "header_title": {"value"} with an optional "header_icon" (sizes); EmptyBlock without a
         * title.
         */
        fun parseHeader(json: JSONObject): BaseBlock {
            // A missing "header_title" and a missing "value" both end as an empty string, which
            // the next line turns into EmptyBlock.
            val title = json.optJSONObject("header_title")?.optString("value").orEmpty()
            if (title.isEmpty()) return EmptyBlock
            val icon = WebImage.parse(json.optJSONArray("header_icon"))
            // The icon is picked for the header icon shape's width, converted from dp to pixels;
            // with no size that fits, the header gets a null icon URL.
            return HeaderBlock.create(icon.getImageByWidth(Screen.dp(UniWidgetKit.superappWidgetShapes.headerIcon.width))?.url, null, title)
        }

        /**
         * "footer": {"type": "button", "title": {"value"}, "action"} or {"type": "user_stack",
         * "description": {"value"}, "user_stack": avatars}; null for no footer or another type.
         */
        fun parseFooter(json: JSONObject, objects: WidgetObjects): BaseBlock? {
            val footer = json.optJSONObject("footer") ?: return null
            // A footer whose title or description is missing or empty returns null, just as an
            // unknown type does.
            return when (footer.optString("type")) {
                "button" -> footer.optJSONObject("title")?.let { TextBlock.parse(it, TextBlock.Style()) }
                    ?.let { FooterBlock.FooterButton(it, parseAction(footer)) }
                "user_stack" -> footer.optJSONObject("description")?.let { TextBlock.parse(it, TextBlock.Style()) }
                    ?.let { FooterBlock.FooterStack(it, AvatarStackBlock.parse(footer.optJSONObject("user_stack") ?: JSONObject(), objects)) }
                else -> null
            }
        }

        /**
         * Shared by the footer button and parseButton; it reads "action" from whichever object it
         * is given.
         */
        fun parseAction(json: JSONObject): WebAction? = WebAction.parse(json.optJSONObject("action"))

        /**
         * "button": {"title", "icon" (sizes), "action"}; null without a button or its title.
         */
        fun parseButton(json: JSONObject, style: ButtonBlock.Style): BaseBlock? {
            val button = json.optJSONObject("button") ?: return null
            // An icon array that yields no images gives no icon rather than an empty one.
            val icon = WebImage.parse(button.optJSONArray("icon")).takeIf { it.images.isNotEmpty() }
            // A missing or empty title drops the whole button, icon and action included.
            return button.optString("title").ifEmpty { null }?.let {
                ButtonBlock(style, it, icon?.let { image -> IconBlock(image, IconBlock.Style(IconBlock.Size.SMALL, null)) }, parseAction(button))
            }
        }
    }
}
