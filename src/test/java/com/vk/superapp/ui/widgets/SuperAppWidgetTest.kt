/*
 * Checks that every regular widget type parses from its JSON envelope, survives a Parcel, and
 * copies with a new enabled flag or payload. It also checks sorting by weight, badge updates,
 * defaults, and payloads that give no widget. The json helper builds the envelope from a per-type
 * payload, parse asserts that a widget came out, and parcelled round-trips a widget so tests can
 * compare it with the original.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.api.WeightDescendingComparator
import com.vk.superapp.ui.widgets.badge.BadgeInfoUpdate
import com.vk.superapp.ui.widgets.badge.applyTo
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll
import com.vk.superapp.ui.widgets.scroll.VkPayElement
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuperAppWidgetTest {

    /**
     * Parsing a null object set is expected to work, and none of these payloads refers to objects.
     */
    private val objects = WidgetObjects.parse(null)
    /**
     * The icon only has to parse; nothing here loads the file.
     */
    private val icon = """[{"url":"file:/icon.png","width":24,"height":24}]"""
    private val payloads = mapOf(
        "ads_promote" to """{"title":"Ad","description":"Sub"}""",
        "assistant" to """{"title":"Hi"}""",
        "birthdays" to """{"title":"Bday","link":"https://vk.com"}""",
        "covid_dynamic" to """{"title":"C","total_increase":5,"total_increase_label":"a","local_increase":1,
            "local_increase_label":"b","timeline_dynamic":[1,2.5]}""",
        "coupon" to """{"title":"Coupon","icon":$icon}""",
        "exchange_rates" to """{"title":"Ex","footer_text":"f","information_webview_url":"i","items":[{"currency":"USD","value":"90"}]}""",
        "informer" to """{"main_text":"Info","header_icon":$icon}""",
        "menu" to """{"items":[{"uid":"m1","title":"Mail"},{"uid":"m2","title":"Cloud"}]}""",
        "miniapps" to """{"title":"Apps","items":[{"app_id":7,"title":"App","icon":$icon}]}""",
        "promo" to """{"items":[{"app_id":7,"title":"App"}],"button":{"title":"Go","action":{"type":"open_url","url":"https://vk.com"}}}""",
        "sport" to """{"title":"S","matches":[{"team_a":{"name":"A","description":"a"},"team_b":{"name":"B","description":"b"},
            "score":{"team_a":"1","team_b":"0"}}]}""",
        "vkpay" to """{"status":"active"}""",
        "delivery_club" to """{"title":"DC","queue":"q","order":{"status":"in_progress"}}""",
        "greeting_v2" to """{"title":"Hello","subtitle":[{"text":"s"}],"action":{"type":"open_url","url":"https://vk.com"}}""",
        "internal_scroll" to """{"items":[{"type":"vkpay","uid":"p1","payload":{"title":"Pay","status":"active"}}]}""",
        "vk_taxi" to """{"title":"Taxi","order":{"status":"done"}}"""
    )

    /**
     * Builds uid as the type plus -1 and puts weight at envelope level, where the sort test reads
     * it.
     */
    private fun json(type: String, weight: Int = 0) =
        JSONObject("""{"type":"$type","uid":"$type-1","weight":$weight,"payload":${payloads.getValue(type)}}""")

    private fun parse(type: String, weight: Int = 0) = SuperAppWidget.parse(json(type, weight), objects)!!

    /**
     * Rewinding to 0 before reading is needed because writing leaves the position at the end of
     * the data.
     */
    private fun parcelled(widget: SuperAppWidget): SuperAppWidget {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(widget, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable(javaClass.classLoader)!!
    }

    @Test
    fun eachWidgetTypeParsesCopiesAndSurvivesAParcel() {
        // For each type the type string is kept and the parcel copy is equal. createCopy(false)
        // must give a disabled copy, and a new payload with track_code must make the copy carry
        // new.
        for (type in payloads.keys) {
            val widget = parse(type)
            assertEquals(type, widget.type)
            assertEquals(type, widget, parcelled(widget))
            assertFalse(type, widget.createCopy(false).settings.isEnabled)
            val newPayload = JSONObject(payloads.getValue(type)).put("track_code", "new")
            assertEquals(type, "new", widget.createCopyWithPayload(newPayload, objects)!!.trackCode)
        }
        // The inner vkpay item is parsed from its own envelope. The timeline's integer and decimal
        // numbers become floats, so [1,2.5] gives [1f,2.5f].
        val scroll = parse("internal_scroll") as SuperAppWidgetInternalScroll
        assertEquals("Pay", scroll.internalWidgets.single().title)
        assertEquals(listOf(1f, 2.5f), (parse("covid_dynamic") as SuperAppWidgetCoronaDynamic).graphValues)
    }

    @Test
    fun widgetsSortByWeightDescending() {
        // Weights 1, 3 and 2 sort to promo (3), then vkpay (2), then menu (1).
        val widgets = listOf(parse("menu", 1), parse("promo", 3), parse("vkpay", 2))
        assertEquals(listOf("promo", "vkpay", "menu"), widgets.sortedWith(WeightDescendingComparator()).map { it.type })
    }

    @Test
    fun badgeUpdateMergesIntoTheMatchingItemOnly() {
        val menu = parse("menu") as SuperAppWidgetMenu
        // Targets the menu item with uid m2, setting isNew to true and counter to 5, while m1 must
        // keep a null badge.
        val update = BadgeInfoUpdate(null, "m2", null, true, null, 5)
        val updated = update.applyTo(menu) as SuperAppWidgetMenu
        assertNull(updated.menus[0].badgeInfo)
        assertEquals(BadgeInfo(isNew = true, counter = 5), updated.menus[1].badgeInfo)
        // An update whose parentUid does not match leaves the widget untouched and returns the
        // same instance rather than a copy.
        assertSame(menu, update.copy(parentUid = "other").applyTo(menu))

        // With innerUid p1 and promo new, the scroll's matching inner item gets a badge built from
        // promo, isNew and the counter.
        val scroll = update.copy(innerUid = "p1", promo = "new").applyTo(parse("internal_scroll")) as SuperAppWidgetInternalScroll
        assertEquals(BadgeInfo("new", true, false, 5), scroll.internalWidgets.single().badgeInfo)
    }

    @Test
    fun unknownTypeParsesToNull() {
        assertNull(SuperAppWidget.parse(JSONObject("""{"type":"weather","payload":{}}"""), objects))
    }

    @Test
    fun vkPayDefaultsCurrencyAndStatusAndElementsTakeTheEnabledFlag() {
        // An empty vkpay payload still parses, giving currency RUB and an inactive status.
        val vkPay = SuperAppWidget.parse(JSONObject("""{"type":"vkpay","payload":{}}"""), objects) as SuperAppWidgetVkPay
        assertEquals("RUB", vkPay.currency)
        assertFalse(vkPay.isActive)

        // The inner element's payload names no currency, so DEFAULT_CURRENCY applies. The disabled
        // flag from createCopy must also survive a parcel.
        val element = (parse("internal_scroll") as SuperAppWidgetInternalScroll).internalWidgets.single() as VkPayElement
        assertEquals(VkPayElement.DEFAULT_CURRENCY, element.currency)
        assertFalse(element.createCopy(false).settings.isEnabled)
        assertEquals(false, (parcelled(element.createCopy(false)) as VkPayElement).settings.isEnabled)
    }

    @Test
    fun payloadsWithoutItemsGiveNoWidgetOrKeepTheOldPayload() {
        // A menu without items gives no widget, but copying an existing menu with an empty payload
        // keeps its menus. A size read from the envelope maps big to BIG.
        assertNull(SuperAppWidget.parse(JSONObject("""{"type":"menu","payload":{}}"""), objects))
        val menu = parse("menu") as SuperAppWidgetMenu
        assertEquals(menu.menus, (menu.createCopyWithPayload(JSONObject("{}"), objects) as SuperAppWidgetMenu).menus)
        assertEquals(SuperAppWidgetSize.BIG, SuperAppWidget.parse(json("birthdays").put("size", "big"), objects)!!.size)
    }
}
