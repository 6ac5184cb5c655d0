/*
 * Models a widget that is built from server JSON or restored from a Parcel, with a payload holding
 * a track code, an optional action, header, subtitle and footer blocks, and a title/subtitle style
 * pair. The companion's parse reads the top-level fields and hands the "payload" object to
 * Payload.parse, which parses the style first because the subtitle TextBlock needs its subtitle
 * style. Each Parcel constructor reads its fields in exactly the order the matching writeToParcel
 * writes them, so a change on one side must be mirrored on the other. Updates go through
 * data-class copy, which builds a new instance whose block fields come from the new payload.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

data class InternalUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(ids, type, payload.trackCode, queueSettings, settings, payload.action, actionTitle) {

    /**
     * These values are taken from the payload once, at construction; copy() builds a new instance,
     * so they stay consistent with the payload.
     */
    internal val header: BaseBlock = payload.header
    internal val subtitle: BaseBlock = payload.subtitle
    internal val footer: BaseBlock = payload.footer

    internal val style: Style = payload.style

    /**
     * Reads in the same order as writeToParcel; each !! throws NullPointerException if a non-null
     * field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable<WidgetSettings>(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Payload>(Payload::class.java.classLoader)!!
    )

    /**
     * The json is the payload object itself, not the whole widget JSON that parse expects; ids,
     * type, queue settings and settings are kept.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val updatePayload = Payload.parse(json, objects)
        return copy(payload = updatePayload)
    }

    override fun createCopy(isEnabled: Boolean): InternalUniWidget {
        // Only the enabled flag changes; isUnremovable and weight are carried over from the
        // current settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    override fun hasFooter(): Boolean {
        // Payload.parse stores EmptyBlock when no footer was parsed, so this is false in that
        // case.
        return payload.footer != EmptyBlock
    }

    override fun hasHeader(): Boolean {
        return payload.header != EmptyBlock
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(actionTitle)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Payload(val trackCode: String, val action: WebAction?, val header: BaseBlock = EmptyBlock, val subtitle: BaseBlock = EmptyBlock, val footer: BaseBlock, val style: Style) : Parcelable {

        /**
         * Only the action is read without !!, because it is the one nullable field; the blocks and
         * style must be present.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
            parcel.readParcelable<BaseBlock>(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable<BaseBlock>(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable<BaseBlock>(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable<Style>(Style::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(header, flags)
            parcel.writeParcelable(subtitle, flags)
            parcel.writeParcelable(footer, flags)
            parcel.writeParcelable(style, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * A missing "track_code" becomes an empty string, while a missing "root_style" makes
             * getJSONObject throw JSONException.
             */
            fun parse(payload: JSONObject, objects: WidgetObjects): Payload {
                val trackCode = payload.optString("track_code")
                val rootStyle = payload.getJSONObject("root_style")

                val style = Style.parse(rootStyle)

                val header = parseInternalHeader(payload)
                // A null footer is replaced with EmptyBlock so the field stays non-null and
                // hasFooter can test it.
                val footer = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock
                val action = UniversalWidget.parseAction(payload)

                // A subtitle block is only built when the subtitle has a non-empty value
                val subtitleValue = payload.optJSONObject("subtitle")?.optString("value")
                // For example, {"subtitle":{"value":""}} and a payload with no "subtitle" object
                // both give EmptyBlock; {"subtitle":{"value":"New"}} gives a TextBlock styled with
                // subtitleStyle.
                val subtitle: BaseBlock = if (!subtitleValue.isNullOrEmpty()) {
                    TextBlock(subtitleValue, style.subtitleStyle)
                } else {
                    EmptyBlock
                }

                return Payload(trackCode, action, header, subtitle, footer, style)
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Style(val titleStyle: TextBlock.Style, val subtitleStyle: TextBlock.Style) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable<TextBlock.Style>(TextBlock.Style::class.java.classLoader)!!,
            parcel.readParcelable<TextBlock.Style>(TextBlock.Style::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(titleStyle, flags)
            parcel.writeParcelable(subtitleStyle, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Style> {
            fun parse(json: JSONObject): Style {
                // Both "title" and "subtitle" objects are required; if either is missing,
                // getJSONObject throws and the whole widget parse fails.
                val titleStyle = TextBlock.Style.parse(json.getJSONObject("title"))
                val subtitleStyle = TextBlock.Style.parse(json.getJSONObject("subtitle"))
                return Style(titleStyle, subtitleStyle)
            }

            override fun createFromParcel(parcel: Parcel): Style {
                return Style(parcel)
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find it when
     * unparceling this widget.
     */
    companion object CREATOR : Parcelable.Creator<InternalUniWidget> {
        private fun parseInternalHeader(json: JSONObject): BaseBlock {
            // The "title" object and its "value" are mandatory, so getString throws JSONException
            // if either is missing, while "header_icon" is optional.
            val title = json.getJSONObject("title").getString("value")
            val icon = WebImage.parse(json.optJSONArray("header_icon"))

            // An empty title yields no header even when an icon is present, so hasHeader reports
            // false.
            return if (title.isEmpty()) {
                EmptyBlock
            } else {
                // Asks the icon for the image matching the pixel width of 24 dp; when none is
                // returned, the header is created with a null avatar URL.
                val avatarUrl = icon.getImageByWidth(Screen.dp(24))?.url
                HeaderBlock.create(avatarUrl, null, title)
            }
        }

        /**
         * "type" and "payload" are required and throw if absent; "action_title" falls back to an
         * empty string.
         */
        fun parse(json: JSONObject, objects: WidgetObjects): InternalUniWidget {
            val type = json.getString("type")
            val ids = WidgetIds.parse(json)
            val settings = WidgetSettings.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.parse(json)

            val payload = Payload.parse(json.getJSONObject("payload"), objects)

            return InternalUniWidget(ids, type, queueSettings, settings, actionTitle, payload)
        }

        override fun createFromParcel(parcel: Parcel): InternalUniWidget {
            return InternalUniWidget(parcel)
        }

        override fun newArray(size: Int): Array<InternalUniWidget?> {
            return arrayOfNulls(size)
        }
    }
}
