/*
 * Tests BonusActivity, which shows one Bonus passed as "bonus_extra": the text fields, shop
 * addresses, a description that can collapse, the barcode and cover images, and toolbar actions.
 * Images come from a JDK HttpServer on loopback that answers every path with the same 40x20 PNG.
 * The first test loads both image URLs into Glide on a background thread before the activity
 * starts. The second builds the card without that step and checks what it shows when no image is
 * loaded. AnalyticsLogger is replaced through Locator so that bonusOffline events are recorded in
 * the order they come. tearDown stops the server and tears Glide down after each test.
 */
package ru.pelraro.ui.bonus

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.my.mail.R
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.GregorianCalendar
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.auth.waitFor
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.Partner
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.util.analytics.logger.AnalyticsLogger
import ru.pelraro.utils.Locator

/** The bonus card in its host activity, images from a loopback server through Glide's cache. */
@RunWith(RobolectricTestRunner::class)
class BonusScreenTest {
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 means the default.
     */
    private val images = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // The PNG is encoded again on every request. Any path, cover or barcode, gets the same
        // image.
        createContext("/") { exchange ->
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }
    private val events = ArrayList<String>()
    /**
     * Built from the port actually bound, so both image URLs point at this server.
     */
    private val base = "http://127.0.0.1:${images.address.port}"
    /**
     * The second shop has empty opening hours.
     */
    private val shops = listOf(Partner.Shop("Main street", "Main street 1", "9 to 21"), Partner.Shop("Mall", "Ring road 5", ""))
    /**
     * GregorianCalendar months start at zero: (2024, 0, 1) is 1 January and (2024, 1, 1) is 1
     * February. The description has five lines, more than the three the card shows collapsed.
     */
    private val bonus = Bonus(
        "Coffee for free", "$base/cover.png", PromoCode("CODE-17", "$base/barcode.png"), Partner("Coffee House", shops),
        GregorianCalendar(2024, 0, 1).time, GregorianCalendar(2024, 1, 1).time, "100%",
        "Every second cup is free.\nTake a friend.\nShow the code.\nAt the counter.\nOnce a day."
    )

    @After
    fun tearDown() {
        images.stop(0)
        Glide.tearDown()
    }

    @Test
    fun showsTheCardAndSendsBarcodeAndFeedbackOn() {
        val app = RuntimeEnvironment.getApplication()
        AccountManager.get(app).addAccountExplicitly(Account("user@pelraro.ru", "com.my.mail"), null, null)
        Locator.from(app).register(AnalyticsLogger::class.java, object : AnalyticsLogger {
            override fun logEvent(name: String, params: Map<String, String>) {
                // Only bonusOffline events are kept, each as its name followed by its parameter
                // values joined with spaces.
                if (name.startsWith("bonusOffline")) events.add("$name ${params.values.joinToString(" ")}")
            }
        })
        // The bonus link has fetched the images before (BonusLinkHandler): the card takes them from the cache.
        Executors.newSingleThreadExecutor().submit {
            listOf("$base/cover.png", "$base/barcode.png").forEach { Glide.with(app).downloadOnly().load(it).submit().get() }
        }.get()

        val controller = Robolectric.buildActivity(BonusActivity::class.java, Intent().putExtra("bonus_extra", bonus)).setup()
        val activity = controller.get()
        val barcode = activity.findViewById<ImageView>(R.id.bonus_screen_barcode)
        val cover = activity.findViewById<ImageView>(R.id.bonus_screen_cover_photo)
        // The test waits until the barcode is enabled and the cover has a drawable, since both
        // images are applied asynchronously.
        waitFor { barcode.isEnabled && cover.drawable != null }

        assertEquals("Coffee House", activity.findViewById<CustomToolbar>(R.id.toolbar).title)
        assertEquals("Coffee for free", text(activity, R.id.bonus_screen_headline))
        assertEquals("CODE-17", text(activity, R.id.bonus_screen_promo_code))
        assertEquals("Discount: 100%", text(activity, R.id.bonus_screen_discount_label))
        // The month name depends on the locale, so only the day and year are fixed: "01 <month>
        // 2024 – 01 <month> 2024".
        assertTrue(text(activity, R.id.bonus_screen_action_period).matches(Regex("01 .+ 2024 – 01 .+ 2024")))
        val addresses = activity.findViewById<LinearLayout>(R.id.addresses_block)
        // Two shops give three children. The shop rows start at index 1, so the second shop, Mall,
        // is at index 2.
        assertEquals(3, addresses.childCount)
        assertEquals("Mall", addresses.getChildAt(2).findViewById<TextView>(R.id.shop_name).text.toString())

        // Past three lines the description ends in "read more", which opens the whole text.
        val description = activity.findViewById<TextView>(R.id.bonus_screen_description)
        val readMore = description.text as Spanned
        assertTrue(readMore.startsWith("Every second cup is free.\nTake a friend.\nShow the code.") && readMore.endsWith("… read more"))
        // The description's only clickable span is the "read more" link. Clicking it replaces the
        // collapsed text with the full one.
        readMore.getSpans(0, readMore.length, ClickableSpan::class.java).single().onClick(description)
        assertEquals(bonus.description, description.text.toString())
        barcode.performClick()
        // Tapping the barcode starts an activity whose data is the barcode's URL.
        assertEquals("$base/barcode.png", shadowOf(activity).nextStartedActivity.dataString)

        val feedback = activity.findViewById<CustomToolbar>(R.id.toolbar).menu.findItem(R.id.toolbar_action_bonus_feedback)!!
        // The feedback item goes through the activity's menu handler, as a tap on the toolbar menu
        // would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, feedback)
        // Idling lets the help screen start before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val help = shadowOf(activity).nextStartedActivity.data!!
        // The help link carries the promo code and the partner name as two query parameters.
        assertEquals("CODE-17" to "Coffee House", help.getQueryParameter("fb.question.53191") to help.getQueryParameter("fb.question.53193"))
        // Events come in user order: details when the card opened, then barcode, then help.
        assertEquals(listOf("bonusOfflineCardDetailsClicked Coffee House user@pelraro.ru",
            "bonusOfflineCardBarcodeClicked Coffee House user@pelraro.ru", "bonusOfflineHelpClicked Coffee House user@pelraro.ru"), events)
    }

    @Test
    fun withoutABonusTheScreenClosesAndWithoutCachedImagesOrAnAccountItShowsTheRest() {
        // Without "bonus_extra" the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(BonusActivity::class.java, Intent()).setup().get().isFinishing)

        val activity = Robolectric.buildActivity(BonusActivity::class.java, Intent().putExtra("bonus_extra", bonus)).setup().get()
        val cover = activity.findViewById<ImageView>(R.id.bonus_screen_cover_photo)
        // With nothing in Glide, the cover is hidden and a retry button shows, even though the
        // image server is running.
        waitFor { cover.visibility == View.GONE && activity.findViewById<View>(R.id.bonus_screen_retry_button).visibility == View.VISIBLE }
        assertEquals("Coffee for free", text(activity, R.id.bonus_screen_headline))
        // The barcode is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bonus_screen_barcode).visibility)
    }

    @Test
    fun theToolbarsCloseButtonClosesTheCard() {
        val activity = Robolectric.buildActivity(BonusActivity::class.java, Intent().putExtra("bonus_extra", bonus)).setup().get()
        val toolbar = activity.findViewById<CustomToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    private fun text(activity: BonusActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
