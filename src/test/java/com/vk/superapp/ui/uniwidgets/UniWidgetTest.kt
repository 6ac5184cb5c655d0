/*
 * Checks that universal widgets parse from JSON, survive a Parcel, and build into Android views
 * whose texts, click reports and image loads match the payload. Each test parses a payload through
 * parse, which wraps it in a typed envelope and resolves object references against objects. build
 * then turns the widget into a measured and laid-out view tree. Clicks reach the shared clicks
 * list through listener, so assertions on that list depend on the order in which a test performs
 * its clicks.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionCallback
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenUrl
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.constructor.UniversalWidgetFabric
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.dto.GridUniWidget
import com.vk.superapp.ui.uniwidgets.dto.TableUniWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UniWidgetTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created once per test instance, on first use. An 8×8 PNG is written to a temp file, and the
     * property yields a one-element image array pointing at that file's URI, so image loads read
     * from local disk. The declared 400×400 size need not match the bitmap.
     */
    private val image: String by lazy {
        val file = File.createTempFile("cell", ".png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        """[{"url":"${file.toURI()}","width":400,"height":400}]"""
    }
    /**
     * Registers app 7 with that image, so payload items with object_type apps and object_id 7
     * resolve to it. The grid test relies on this for its third image.
     */
    private val objects by lazy { WidgetObjects.parse(JSONObject("""{"apps":[{"id":7,"image":$image}]}""")) }
    private val open = """{"type":"open_url","url":"https://vk.com"}"""
    /**
     * Holds one minimal payload per universal type, keyed by the type string that goes into the
     * envelope. It is lazy because several payloads embed image, which writes a file.
     */
    private val payloads by lazy {
        mapOf(
            "universal_counter" to """{"header_title":{"value":"Mail"},"root_style":{"order":"counter_last"},"items":[
                {"counter":{"value":"42"},"title":{"value":"Unread"},"action":$open},{"counter":{"value":"7"}}],
                "footer":{"type":"button","title":{"value":"All mail"},"action":$open}}""",
            "universal_grid" to """{"header_title":{"value":"Apps"},"header_icon":$image,"root_style":{"size":"large"},
                "items":[{"image":$image},{"object_type":"apps","object_id":7,"action":$open}]}""",
            "universal_internal" to """{"title":{"value":"In"},"root_style":{"title":{},"subtitle":{"color":"accent"}},"subtitle":{"value":"sub"}}""",
            "universal_placeholder" to """{"root_style":{"title":{}},"title":{"value":"Nothing yet"},"button":{"title":"Open","action":$open}}""",
            "universal_scroll" to """{"root_style":{},"items":[{"title":{"value":"A"}},{"image":$image}],
                "footer":{"type":"user_stack","description":{"value":"Friends"},"user_stack":{"items":[{"object_type":"apps","object_id":7}],"count":3}}}""",
            "universal_table" to """{"root_style":{"columns":[{}],"sizes":[1]},"items":[[{"title":{"value":"cell"}},{"title":{"value":"extra"}}]]}"""
        )
    }

    /**
     * Wraps a payload in the envelope that SuperAppWidget.parse expects. Without a second argument
     * the stored payload for the type is used, and getValue throws for a type not in the map.
     */
    private fun parse(type: String, payload: String = payloads.getValue(type)) =
        SuperAppWidget.parse(JSONObject("""{"type":"$type","uid":"u","payload":$payload}"""), objects)

    /**
     * Records each click in order as its interaction info and action, so tests can compare
     * positions and actions afterwards.
     */
    private val clicks = mutableListOf<Pair<SuperAppClickListener.UniWidgetInteractionInfo, WebAction?>>()
    private val listener = object : SuperAppClickListener {
        override fun onUniWidgetClick(context: Context, widget: UniversalWidget, info: SuperAppClickListener.UniWidgetInteractionInfo, action: WebAction?) {
            clicks += info to action
        }
    }

    /**
     * The cast throws for a non-universal widget, and !! fails if no constructor exists for its
     * type. Width is fixed and height unspecified so the content sets the height. Layout is needed
     * next because RecyclerView creates view holders only once laid out, and
     * findViewHolderForAdapterPosition depends on that.
     */
    private fun build(widget: SuperAppWidget): ViewGroup {
        val params = UniversalWidgetFabric.UiParams(UniWidgetKit.superappWidgetColors, isWidgetActionEnabled = true, showHeaderButton = true)
        val root = UniversalWidgetFabric.createConstructor(widget as UniversalWidget, params, listener)!!.buildView(context).rootView as ViewGroup
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1080, root.measuredHeight)
        return root
    }

    /**
     * Flattens the tree depth-first, each parent before its children in index order, hidden views
     * included, so texts lists strings in layout order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun ViewGroup.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun eachUniWidgetTypeParsesAndSurvivesAParcel() {
        // For every type, the widget is written and the parcel rewound to 0 so reading starts at
        // the widget. An equal widget must come back, and the type string labels a failing case.
        for (type in payloads.keys) {
            val widget = parse(type)!!
            val parcel = Parcel.obtain()
            parcel.writeParcelable(widget, 0)
            parcel.setDataPosition(0)
            assertEquals(type, widget, parcel.readParcelable(javaClass.classLoader))
        }
        // The row holds two cells but root_style declares one column, and only one block is
        // expected to remain.
        val table = parse("universal_table") as TableUniWidget
        assertEquals(1, table.tableData.rows.single().blocks.size)
    }

    @Test
    fun counterViewShowsHeaderCountersAndFooter() {
        // Expected order is the header, then item one's title before its counter (root_style order
        // counter_last), then item two's lone counter, then the footer's title.
        val root = build(parse("universal_counter")!!)
        assertEquals(listOf("Mail", "Unread", "42", "7", "All mail"), root.texts())

        // Binding position 0 a second time must reuse the holder's views. Item one has a title and
        // a counter, so it keeps two children, not four.
        val recycler = root.findViewById<RecyclerView>(R.id.vk_uni_widget_recycler)!!
        val holder = recycler.findViewHolderForAdapterPosition(0)!!
        @Suppress("UNCHECKED_CAST")
        (recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, 0)
        assertEquals(2, (holder.itemView as ViewGroup).childCount)

        // The item reports position 0 and the footer -1, both carrying the open_url action parsed
        // from open.
        holder.itemView.performClick()
        root.findViewById<View>(R.id.vk_uni_widget_footer)!!.performClick()
        assertEquals(listOf(0 to WebActionOpenUrl("https://vk.com"), -1 to WebActionOpenUrl("https://vk.com")),
            clicks.map { it.first.position to it.second })
    }

    @Test
    fun aTappedCounterWithACallbackActionGivesTheListenerItsPayload() {
        // A callback action keeps its payload string unchanged, escapes included, and is handed to
        // the listener as the click's action.
        val root = build(parse("universal_counter", """{"root_style":{},"items":[{"counter":{"value":"3"},
            "action":{"type":"callback","payload":"{\"order\":5}"}}]}""")!!)
        root.findViewById<RecyclerView>(R.id.vk_uni_widget_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(WebActionCallback("{\"order\":5}"), clicks.single().second)
    }

    @Test
    fun gridViewLoadsItsImagesThroughTheImageController() {
        // Only the header title is text here, since the grid items are images.
        val root = build(parse("universal_grid")!!)
        assertEquals(listOf("Apps"), root.texts())
        // Three images are expected: the header icon, item one's image, and item two's image taken
        // from app 7 in objects. The header button's icon is left out.
        val images = root.all().filterIsInstance<ImageView>().filter { it.id != R.id.vk_uni_widget_header_btn }
        assertEquals(3, images.size)
        // Drawables may be set after build returns. The loop therefore drains the main looper
        // every 10 ms until all three are bitmaps or five seconds pass, and the final assert
        // reports a timeout as a failure.
        val deadline = System.currentTimeMillis() + 5000
        while (images.any { it.drawable !is BitmapDrawable } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(images.all { it.drawable is BitmapDrawable })
    }

    @Test
    fun missingOptionalPartsAndItems() {
        // Without header_title the header is EmptyBlock, and without footer hasFooter is false.
        val bare = parse("universal_counter", """{"root_style":{},"items":[{"counter":{"value":"1"}}]}""") as CounterUniWidget
        assertEquals(EmptyBlock, bare.header)
        assertFalse(bare.hasFooter())
        // A counter payload with no items gives no widget. Copying an existing widget with such a
        // payload returns a widget equal to the old one.
        assertNull(parse("universal_counter", """{"root_style":{}}"""))
        assertEquals(bare, bare.createCopyWithPayload(JSONObject("""{"root_style":{}}"""), objects))
        // A scroll without items, and a table with sizes but no columns, both parse to null.
        assertNull(parse("universal_scroll", """{"root_style":{}}"""))
        assertNull(parse("universal_table", """{"root_style":{"sizes":[1]},"items":[[{"title":{"value":"x"}}]]}"""))

        // Grid size falls back to MEDIUM when size is absent and also when it names no known size.
        val noSize = parse("universal_grid", """{"root_style":{},"items":[{"image":$image}]}""") as GridUniWidget
        assertEquals(GridUniWidget.Size.MEDIUM, noSize.gridSize)
        assertEquals(GridUniWidget.Size.MEDIUM, (noSize.createCopyWithPayload(JSONObject("""{"root_style":{"size":"huge"},"items":[{"image":$image}]}"""), objects) as GridUniWidget).gridSize)
    }
}
