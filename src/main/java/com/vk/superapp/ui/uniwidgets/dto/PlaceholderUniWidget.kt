/*
 * Turns server JSON into a placeholder widget and carries it across Parcel boundaries.
 * CREATOR.parse reads the widget-level fields and hands the "payload" object to Payload.parse.
 * Payload.parse builds a root style, then a header, action, title text, button and footer, and
 * packs the blocks into DataBlocks. When the title cannot be built, the whole widget comes back as
 * null. Parceling follows the same nesting (widget, then Payload, then DataBlocks), so each Parcel
 * constructor must read fields in exactly the order its writeToParcel wrote them.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.ButtonBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

/**
 * Модель данных для виджета-заглушки.
 *
 * @param ids            идентификаторы виджета.
 * @param type           тип виджета.
 * @param queueSettings  настройки очереди.
 * @param settings       настройки виджета.
 * @param actionTitle    заголовок действия.
 * @param payload        данные виджета.
 */
internal data class PlaceholderUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(
    ids,
    type,
    payload.trackCode,
    queueSettings,
    settings,
    payload.action,
    actionTitle
) {

    /**
     * Taken from payload when the instance is built; because copy(payload = ...) makes a new
     * instance, blocks always matches the current payload.
     */
    internal val blocks = payload.blocks

    /**
     * Mirrors the order in writeToParcel; the `!!` makes any missing non-null field fail with an
     * exception instead of producing a partial widget.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    /**
     * When Payload.parse yields null (the title did not parse), this returns an unchanged copy
     * instead of null, so callers always get a widget back.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val jsonPayload = Payload.parse(json, objects)
        return jsonPayload?.let { copy(payload = jsonPayload) } ?: copy()
    }

    /**
     * The footer is EmptyBlock when parseFooter returned null during parsing, so this tells
     * whether the payload supplied one.
     */
    override fun hasFooter(): Boolean {
        return blocks.footer != EmptyBlock
    }

    /**
     * The write order here (ids, type, queueSettings, settings, actionTitle, payload) must stay in
     * step with the Parcel constructor.
     */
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

    override fun hasHeader(): Boolean {
        return blocks.header != EmptyBlock
    }

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over from the current
     * settings.
     */
    override fun createCopy(isEnabled: Boolean): PlaceholderUniWidget {
        return copy(
            settings = WidgetSettings(
                isEnabled,
                settings.isUnremovable,
                settings.weight
            )
        )
    }

    data class Style(
        val textStyle: TextBlock.Style,
        val buttonStyle: ButtonBlock.Style
    ) {
        companion object {
            /**
             * getJSONObject throws JSONException when "title" is absent, so a root_style without
             * it fails the whole parse instead of returning null.
             */
            fun parse(json: JSONObject): Style {
                val textStyle = TextBlock.Style.CREATOR.parse(json.getJSONObject("title"))
                // Стиль кнопки всегда фиксированный
                val buttonStyle = ButtonBlock.Style.OUTLINE_TEXT
                return Style(textStyle, buttonStyle)
            }
        }
    }

    /**
     * Holds the parsed widget content; action may be null, and blocks always contains a title
     * TextBlock.
     */
    data class Payload(
        val trackCode: String,
        val action: WebAction? = null,
        val blocks: DataBlocks
    ) : Parcelable {

        /**
         * action is read without `!!` because a null action is written and read back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(WebAction::class.java.classLoader),
            parcel.readParcelable(DataBlocks::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(blocks, flags)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * "root_style" and "title" are read with getJSONObject and throw when absent. An
             * unparseable title returns null. A missing button or footer falls back to EmptyBlock,
             * and trackCode is read with optString so a missing key does not fail.
             */
            fun parse(payload: JSONObject, objects: WidgetObjects): Payload? {
                val trackCode = payload.optString("track_code")
                val rootStyle = Style.parse(payload.getJSONObject("root_style"))

                val headerBlock = UniversalWidget.parseHeader(payload)
                val action = UniversalWidget.parseAction(payload)

                // The title takes the text style read from root_style, while the button below
                // always gets the fixed OUTLINE_TEXT style from Style.parse.
                val titleBlock = TextBlock.parse(payload.getJSONObject("title"), rootStyle.textStyle)

                titleBlock ?: return null

                val buttonBlock = UniversalWidget.parseButton(payload, rootStyle.buttonStyle) ?: EmptyBlock
                val footerBlock = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock

                return Payload(
                    trackCode = trackCode,
                    action = action,
                    blocks = DataBlocks(
                        headerBlock,
                        titleBlock,
                        buttonBlock,
                        footerBlock
                    )
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<PlaceholderUniWidget> {
        /**
         * "type" and "payload" are required and throw JSONException when missing; "action_title"
         * is optional. A null from Payload.parse turns into a null widget.
         */
        fun parse(json: JSONObject, objects: WidgetObjects): PlaceholderUniWidget? {
            val type = json.getString("type")
            val ids = WidgetIds.CREATOR.parse(json)
            val settings = WidgetSettings.CREATOR.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.CREATOR.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload"), objects)
            payload ?: return null
            return PlaceholderUniWidget(
                ids = ids,
                type = type,
                queueSettings = queueSettings,
                settings = settings,
                actionTitle = actionTitle,
                payload)
        }

        override fun createFromParcel(parcel: Parcel): PlaceholderUniWidget {
            return PlaceholderUniWidget(parcel)
        }

        override fun newArray(size: Int): Array<PlaceholderUniWidget?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * text is typed as TextBlock rather than BaseBlock, so a placeholder can never be built
     * without a title, while header, button and footer may hold EmptyBlock.
     */
    data class DataBlocks(
        internal val header: BaseBlock,
        internal val text: TextBlock,
        internal val button: BaseBlock,
        internal val footer: BaseBlock
    ) : Parcelable {

        /**
         * Reads header, text, button and footer in the same order that writeToParcel writes them;
         * each must be non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(TextBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(header, flags)
            parcel.writeParcelable(text, flags)
            parcel.writeParcelable(button, flags)
            parcel.writeParcelable(footer, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataBlocks> {
            override fun createFromParcel(parcel: Parcel): DataBlocks {
                return DataBlocks(parcel)
            }

            override fun newArray(size: Int): Array<DataBlocks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
