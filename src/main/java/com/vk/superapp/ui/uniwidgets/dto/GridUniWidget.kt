/*
 * Models a grid-style universal widget that is built from server JSON and passed between
 * components as an Android Parcelable. The outer companion's parse reads the widget envelope and
 * hands the "payload" object to Payload.parse, which builds the track code, action, grid size,
 * header, image blocks and footer. If the payload is rejected, the whole widget is rejected. Each
 * parcel constructor reads fields in the order its writeToParcel writes them, so the two must
 * change together. New instances come from the data class copy, either with a freshly parsed
 * payload or with only the enabled flag changed.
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
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import java.util.Locale
import org.json.JSONObject

internal data class GridUniWidget(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(ids, type, payload.trackCode, queueSettings, settings, payload.action, actionTitle) {

    /**
     * These mirror payload fields at construction time, so a copy made with a new payload gets
     * fresh values through the primary constructor.
     */
    internal val gridSize = payload.gridSize
    internal val header = payload.header
    internal val blocks = payload.blocks
    internal val footer = payload.footer

    /**
     * The !! calls make a null field in the parcel throw NullPointerException instead of producing
     * a partly built widget.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        // If the new JSON is rejected, for example because it has no usable items, this returns an
        // unchanged copy rather than null, so the current content stays on screen.
        return Payload.parse(json, objects)?.let { copy(payload = it) } ?: copy()
    }

    /**
     * The header falls back to EmptyBlock when parseHeader returns null, so comparing against it
     * tells whether a real header was parsed.
     */
    override fun hasHeader() = payload.header != EmptyBlock

    override fun hasFooter() = payload.footer != EmptyBlock

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeString(actionTitle)
        // The payload is written last because the parcel constructor reads it last.
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun createCopy(isEnabled: Boolean): GridUniWidget {
        // Only the enabled flag changes; isUnremovable and weight carry over from the current
        // settings.
        return copy(settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight))
    }

    internal data class Payload(
        val trackCode: String,
        val action: WebAction?,
        val gridSize: Size,
        val header: BaseBlock,
        val blocks: List<ImageBlock>,
        val footer: BaseBlock
    ) : Parcelable {

        /**
         * The grid size is read by enum name, so Size.valueOf throws if the written name matches
         * no constant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(WebAction::class.java.classLoader),
            Size.valueOf(parcel.readString()!!),
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
            parcel.createTypedArrayList(ImageBlock.CREATOR)!!,
            parcel.readParcelable(BaseBlock::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeParcelable(action, flags)
            parcel.writeString(gridSize.name)
            parcel.writeParcelable(header, flags)
            parcel.writeTypedList(blocks)
            parcel.writeParcelable(footer, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            /**
             * root_style is required here, because getJSONObject throws JSONException when it is
             * absent; the other fields are optional.
             */
            fun parse(payload: JSONObject, objects: WidgetObjects): Payload? {
                val trackCode = payload.optString("track_code")
                val header = parseHeader(payload) ?: EmptyBlock
                val rootStyle = payload.getJSONObject("root_style")
                // The value is uppercased with Locale.US before matching, so "large" becomes
                // LARGE. An unrecognised value such as "small" throws inside the try, turns into
                // null and then falls back to MEDIUM.
                val size = rootStyle.optString("size")?.run {
                    try {
                        Size.valueOf(uppercase(Locale.US))
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }

                val gridSize = size ?: Size.MEDIUM
                // Every grid item is parsed with the same square outline and large size.
                val blockStyle = ImageBlock.Style(
                    outline = ImageBlock.Style.Outline.SQUARE,
                    size = ImageBlock.Style.Size.LARGE
                )
                // Entries that are not objects, or that ImageBlock.parse rejects, are dropped;
                // three items with one non-object entry give two blocks.
                val blocks = payload.optJSONArray("items")?.let { array ->
                    List(array.length()) { i -> array.optJSONObject(i)?.let { ImageBlock.parse(it, objects, blockStyle) } }
                }?.filterNotNull()

                // A missing items array or zero surviving blocks rejects the payload before the
                // footer and action are parsed.
                if (blocks.isNullOrEmpty()) {
                    return null
                }

                val footer = parseFooter(payload, objects) ?: EmptyBlock
                val action = parseAction(payload)
                return Payload(trackCode, action, gridSize, header, blocks, footer)
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }

    }

    internal companion object CREATOR : Parcelable.Creator<GridUniWidget> {
        fun parse(json: JSONObject, objects: WidgetObjects): GridUniWidget? {
            val type = json.getString("type")
            val ids = WidgetIds.parse(json)
            val widgetSettings = WidgetSettings.parse(json)
            val actionTitle = json.optString("action_title")
            val queueSettings = QueueSettings.parse(json)
            // A rejected payload makes the widget null, while a missing "type" or "payload" key
            // throws JSONException.
            val payload = Payload.parse(json.getJSONObject("payload"), objects) ?: return null
            return GridUniWidget(ids, type, queueSettings, widgetSettings, actionTitle, payload)
        }

        override fun createFromParcel(parcel: Parcel): GridUniWidget {
            return GridUniWidget(parcel)
        }

        override fun newArray(size: Int): Array<GridUniWidget?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sizes are parcelled by name, not ordinal, so reordering these constants does not affect
     * parcels.
     */
    internal enum class Size { MEDIUM, LARGE }
}
