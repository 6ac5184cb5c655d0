/*
 * Defines a table-shaped universal widget that is built from server JSON and can be written to and
 * restored from a Parcel. CREATOR.parse reads the common widget fields and hands the "payload"
 * object to Payload.parse. Payload.parse turns root_style into per-column styles, builds rows of
 * TableBlock cells matched to those styles by position, and bundles header, sizes, rows and footer
 * into TableData. If Payload.parse returns null, no widget is made. Each writeToParcel must write
 * fields in the same order its CREATOR reads them back.
 */
package com.vk.superapp.ui.uniwidgets.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.nullIfEmpty
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.core.extensions.parseIntList
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.TableBlock
import com.vk.superapp.ui.widgets.SuperAppWidget
import org.json.JSONObject

data class TableUniWidget internal constructor(
    override val ids: WidgetIds,
    override val type: String,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    override val actionTitle: String,
    internal val payload: Payload
) : UniversalWidget(
    ids = ids,
    type = type,
    trackCode = payload.trackCode,
    queueSettings = queueSettings,
    settings = settings,
    action = payload.action,
    actionTitle = actionTitle
) {

    /**
     * The header counts as present only when it differs from EmptyBlock, which is also the default
     * header of TableData.
     */
    override fun hasHeader(): Boolean = payload.tableData.header != EmptyBlock

    /**
     * Payload.parse stores EmptyBlock when parseFooter yields null, so such a widget reports no
     * footer.
     */
    override fun hasFooter(): Boolean = payload.tableData.footer != EmptyBlock

    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        val payload = Payload.parse(json, objects)
        // If the new payload fails to parse, copy() returns an equal widget, so a bad update keeps
        // the old table instead of removing the widget.
        return payload?.let { copy(payload = it) } ?: copy()
    }

    /**
     * Only isEnabled takes the new value; isUnremovable and weight are carried over from the
     * current settings.
     */
    override fun createCopy(isEnabled: Boolean) = copy(
        settings = WidgetSettings(
            isEnabled = isEnabled,
            isUnremovable = settings.isUnremovable,
            weight = settings.weight
        )
    )

    /**
     * Read once at construction, but payload is a val, so this always matches payload.tableData.
     */
    internal val tableData = payload.tableData

    override fun describeContents(): Int = 0

    /**
     * The order ids, type, queueSettings, settings, actionTitle, payload must match
     * CREATOR.createFromParcel; reordering one side without the other misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(ids, flags)
        writeString(type)
        writeParcelable(queueSettings, flags)
        writeParcelable(settings, flags)
        writeString(actionTitle)
        writeParcelable(payload, flags)
    }

    /**
     * Holds the parsed table; rows contains only rows that kept at least one cell.
     */
    internal data class TableData(
        internal val header: BaseBlock = EmptyBlock,
        internal val sizes: List<Int>,
        internal val rows: List<TableRow>,
        internal val footer: BaseBlock
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeParcelable(header, flags)
            // Sizes go out as an int array and come back through createIntArray().asList(); rows
            // use writeTypedList, paired with createTypedArrayList(TableRow) on read.
            writeIntArray(sizes.toIntArray())
            writeTypedList(rows)
            writeParcelable(footer, flags)
        }

        companion object CREATOR : Parcelable.Creator<TableData> {
            override fun createFromParcel(parcel: Parcel): TableData = TableData(
                header = parcel.readParcelable(BaseBlock::class.java.classLoader)!!,
                sizes = parcel.createIntArray()!!.asList(),
                rows = parcel.createTypedArrayList(TableRow)!!,
                footer = parcel.readParcelable(BaseBlock::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<TableData?> = arrayOfNulls(size)
        }
    }

    /**
     * Column styles are matched to cells by their position in a row, inside Payload.parse.
     */
    internal data class Style(
        val columns: List<TableBlock.Style>
    ) {

        companion object {
            /**
             * Returns null only when "columns" is absent or not an array. Entries that are not
             * objects are skipped, so [{a}, 5, {b}] gives two styles and b becomes column 1. An
             * empty array gives a Style with no columns; every cell then falls outside the columns
             * and Payload.parse returns null.
             */
            fun parse(json: JSONObject) = json.optJSONArray("columns")?.let { columnsJson ->
                val columns = ArrayList<TableBlock.Style>(columnsJson.length())
                for (i in 0 until columnsJson.length()) {
                    columnsJson.optJSONObject(i)?.let { columns.add(TableBlock.Style.parse(it)) }
                }
                columns
            }?.let { Style(it) }
        }
    }

    internal data class Payload(
        val trackCode: String,
        val action: WebAction?,
        val tableData: TableData
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // The action is nullable and is read back without a non-null assertion, unlike
            // trackCode and tableData.
            writeString(trackCode)
            writeParcelable(action, flags)
            writeParcelable(tableData, flags)
        }

        companion object CREATOR : Parcelable.Creator<Payload> {

            override fun createFromParcel(parcel: Parcel): Payload = Payload(
                trackCode = parcel.readString()!!,
                action = parcel.readParcelable(WebAction::class.java.classLoader),
                tableData = parcel.readParcelable(TableData::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Payload>(size)

            fun parse(payload: JSONObject, objects: WidgetObjects): Payload? {
                val trackCode = payload.optString("track_code")

                // A missing root_style throws JSONException, while a missing columns array inside
                // Style.parse returns null.
                val rootStyle = payload.getJSONObject("root_style")
                // A missing root_style throws instead of returning null.
                val style = Style.parse(rootStyle) ?: return null

                val header = UniversalWidget.parseHeader(payload)

                val action = UniversalWidget.parseAction(payload)

                // Cells beyond the declared columns are dropped; rows without cells are skipped
                val rows = payload.optJSONArray("items")?.let { itemsJson ->
                    val rowList = ArrayList<TableRow?>(itemsJson.length())
                    for (i in 0 until itemsJson.length()) {
                        // Entries of items that are not arrays are skipped entirely.
                        val rowJson = itemsJson.optJSONArray(i) ?: continue
                        val blocks = ArrayList<TableBlock?>(rowJson.length())
                        for (index in 0 until rowJson.length()) {
                            // A non-object cell is skipped, but index still advances, so the
                            // remaining cells keep their column positions.
                            val itemJson = rowJson.optJSONObject(index) ?: continue
                            blocks.add(
                                if (index >= style.columns.size) null
                                else TableBlock.parse(itemJson, style.columns[index], objects)
                            )
                        }
                        // With two columns, row [a, b, c] keeps a and b, while a row holding no
                        // objects yields null and is dropped below.
                        rowList.add(blocks.filterNotNull().let { if (it.isNotEmpty()) TableRow(it) else null })
                    }
                    rowList
                }?.filterNotNull()?.nullIfEmpty() ?: return null

                // A missing sizes array throws JSONException, while a null result from
                // parseIntList returns null. The number of sizes is not checked against the number
                // of columns.
                val sizes = rootStyle.getJSONArray("sizes").parseIntList() ?: return null

                val footer = UniversalWidget.parseFooter(payload, objects) ?: EmptyBlock

                return Payload(
                    trackCode = trackCode,
                    action = action,
                    tableData = TableData(
                        header = header,
                        sizes = sizes,
                        rows = rows,
                        footer = footer
                    )
                )
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TableUniWidget> {

        /**
         * Reads fields in exactly the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): TableUniWidget = TableUniWidget(
            ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
            type = parcel.readString()!!,
            queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
            settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
            actionTitle = parcel.readString()!!,
            payload = parcel.readParcelable(Payload::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TableUniWidget>(size)

        fun parse(json: JSONObject, objects: WidgetObjects): TableUniWidget? {
            // Missing "type" or "payload" throws JSONException. A null result only comes from
            // Payload.parse, so callers have to handle both outcomes.
            val type = json.getString("type")

            val id = WidgetIds.parse(json)

            val settings = WidgetSettings.parse(json)

            val title = json.optString("action_title")

            val queueSettings = QueueSettings.parse(json)
            val payload = Payload.parse(json.getJSONObject("payload"), objects)
            return if (payload != null) TableUniWidget(
                    type = type,
                    ids = id,
                    queueSettings = queueSettings,
                    settings = settings,
                    actionTitle = title,
                    payload = payload
            ) else null
        }
    }
}
