/*
 * UI tests for the apps catalog and a section's details screen under Robolectric. The data comes
 * from a SuperappTestEnv serving VkApiReplacement seed data, which each test extends as JSON
 * before starting the env. The property getters reach through the fragment's delegate to its
 * RecyclerView and CatalogItemsAdapter, so assertions read adapter items and header titles rather
 * than views. Clicks go straight to the delegate's presenter, and env.opened records what the host
 * was asked to open, as "uri ..." or "app <id> <url>" strings. waitFor polls until the
 * asynchronous answers have been applied.
 */
package com.vk.superapp.apps

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.SuperappTestEnv
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragment
import com.vk.superapp.apps.redesignv2.VKAppsCatalogSectionDetailsFragment
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItemsAdapter
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogDelegate
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vkapi.VkApiReplacement

/** The apps catalog and a section's details, from the VK API replacement. */
@RunWith(RobolectricTestRunner::class)
class AppsCatalogTest {
    /** The seed catalog with a game tile, and nine more sections: 13, two pages of 10. */
    private val env = SuperappTestEnv(VkApiReplacement.loadData().apply {
        // The Chess tile is added to the first section, pointing at app 7003, and nine extra
        // sections are appended after the seeded four.
        val sections = getJSONArray("catalog_sections")
        sections.getJSONObject(0).getJSONArray("items").put(JSONObject().put("uid", "chess").put("name", "chess").put("title", "Chess")
            .put("action", JSONObject().put("type", "open_vkapp").put("app_id", 7003)))
        // With pages of 10 sections, the first page holds Services, the card, Categories, Popular
        // and Extra 1..6, and the second page holds Extra 7..9.
        for (i in 1..9) sections.put(extra(i))
    }).start()

    @After
    fun tearDown() = env.stop()

    /**
     * The fragment is created per test instance, and the env field above has already started by
     * the time show() runs.
     */
    private val catalog = VKAppsCatalogFragment()
    /**
     * These are getters because the adapter's item list is replaced as pages arrive, so each read
     * must see the current items.
     */
    private val delegate get() = catalog.delegate as VKAppsCatalogDelegate<*>
    private val list: RecyclerView get() = delegate.catalogRecycler.recyclerView
    private val items get() = (list.adapter as CatalogItemsAdapter).catalogItems
    private val headers get() = items.filterIsInstance<CatalogItem.Header>().map { it.header.title }

    @Test
    fun catalogShowsItsSectionsPageByPageAndOpensWhatItsItemsName() {
        val activity = SuperappTestEnv.show(catalog)
        waitFor { items.isNotEmpty() }
        // Nine headers on the first page: the card section contributes no header among these
        // titles.
        assertEquals(listOf("Services", "Categories", "Popular") + (1..6).map { "Extra $it" }, headers)
        val paginated = items[1] as CatalogItem.Section.Paginated
        assertEquals(listOf("Weather", "Taxi", "Chess"), paginated.items.map { it.title })
        assertEquals("Food Delivery", (items[2] as CatalogItem.Section.Card).card.app.app.title)
        assertEquals(listOf("Games", "Services"), items.filterIsInstance<CatalogItem.Section.Category>().map { it.category.title })
        assertTrue(items.any { it is CatalogItem.Section.Category.Stub })
        assertEquals("Your friends use these", items.filterIsInstance<CatalogItem.Footer.UserStack>().single().footer.description)

        // Scrolling to the end brings the second page (sections 11..13), after the first.
        list.scrollToPosition(items.size - 1)
        // 9 headers from the first page plus 3 from the second make 12.
        waitFor { headers.size == 12 }
        assertEquals((7..9).map { "Extra $it" }, headers.takeLast(3))

        // A click on the badged tile opens its link and clears its badge; the first page stays.
        delegate.presenter.onCustomItemClicked(paginated.items[0], "tc-services", 0)
        // The click clears isNew, but the counter of 3 stays. The header count staying at 12 shows
        // the first page was neither reloaded nor duplicated.
        waitFor { (items[1] as CatalogItem.Section.Paginated).items[0].badgeInfo?.isNew == false }
        assertEquals(listOf("uri https://example.org/weather"), env.opened)
        assertEquals(12, headers.size)
        assertEquals(3, (items[1] as CatalogItem.Section.Paginated).items[0].badgeInfo?.counter)

        // Counters come by item name.
        delegate.updateCounters(CatalogBadgeInfoUpdate(mapOf("taxi" to 5)))
        assertEquals(5, (items[1] as CatalogItem.Section.Paginated).items[1].badgeInfo?.counter)

        // The game tile's app is not in the latest page: the server gives the URL to open it at.
        delegate.presenter.onCustomItemClicked(paginated.items[2], "tc-services", 2)
        waitFor { env.opened.size == 2 }
        assertTrue(env.opened.last().startsWith("app 7003 https://example.org/chess?mode=duel&vk_app_id=7003&vk_user_id=101&vk_ts="))

        // An app of a horizontal list opens in the router; a category opens its section's screen.
        val popular = items.filterIsInstance<CatalogItem.Section.ListItem.HorizontalCellList>().first()
        // No wait is needed here because the router is called synchronously for a horizontal-list
        // app.
        delegate.presenter.onHorizontalCellItemClicked(popular.apps[0], popular.trackCode, 0)
        assertEquals("app 7001 https://example.org/weather", env.opened.last())
        val games = items.filterIsInstance<CatalogItem.Section.Category>().first()
        delegate.presenter.openCategory(games.category, games.trackCode)
        // Idling the looper lets the fragment transaction commit before the container is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentById(SuperappTestEnv.CONTAINER) as VKAppsCatalogSectionDetailsFragment
        val detailsList = details.requireView().findViewById<com.vk.lists.RecyclerPaginatedView>(R.id.details_list).recyclerView
        waitFor { (detailsList.adapter?.itemCount ?: 0) > 0 }
        val apps = (detailsList.adapter as CatalogItemsAdapter).catalogItems.map { (it as CatalogItem.Section.SingleApp).app.app.title }
        // In the seed data, the games section lists only Chess.
        assertEquals(listOf("Chess"), apps)
    }

    @Test
    fun aSectionOfAKindNotShownStillCountsForTheNextPage() {
        val env = SuperappTestEnv(VkApiReplacement.loadData().apply {
            // A promo_banner section is not shown but still takes one of the 10 places on the
            // first page. The next page must start after it, so Extra 1..9 each appear exactly
            // once.
            val sections = getJSONArray("catalog_sections").put(JSONObject().put("id", "promo").put("type", "promo_banner"))
            for (i in 1..9) sections.put(extra(i))
        }).start()
        try {
            SuperappTestEnv.show(catalog)
            waitFor { items.isNotEmpty() }
            list.scrollToPosition(items.size - 1)
            waitFor { headers.size >= 12 }
            assertEquals(listOf("Services", "Categories", "Popular") + (1..9).map { "Extra $it" }, headers)
        } finally {
            env.stop()
        }
    }

    @Test
    fun aFailedPageShowsTheErrorAndRetryLoadsIt() {
        // The server is stopped before the screen opens so the first load fails. After a restart,
        // reloadCatalog must load the items and clear the message.
        env.stop()
        SuperappTestEnv.show(catalog)
        waitFor { delegate.catalogRecycler.getMessage() != null }
        assertEquals("Network error. Tap to retry", delegate.catalogRecycler.getMessage().toString())
        env.start()
        delegate.presenter.reloadCatalog()
        waitFor { items.isNotEmpty() }
        assertEquals(null, delegate.catalogRecycler.getMessage())
    }

    @Test
    fun sectionDetailsPageByFiftyApps() {
        // manyGames gives the games section 56 apps: Chess plus Game 1..55. A page of 50 shows
        // Chess and Game 1..49, and scrolling to position 49 loads the remaining 6.
        val env = SuperappTestEnv(manyGames()).start()
        try {
            val details = VKAppsCatalogSectionDetailsFragment().apply {
                // The details screen reads the section id and title from these argument keys.
                arguments = android.os.Bundle().apply {
                    putString("section_id", "games")
                    putString("title", "Games")
                }
            }
            SuperappTestEnv.show(details)
            val detailsList = details.requireView().findViewById<com.vk.lists.RecyclerPaginatedView>(R.id.details_list).recyclerView
            val shown = { (detailsList.adapter as CatalogItemsAdapter).catalogItems.map { (it as CatalogItem.Section.SingleApp).app.app.title } }
            waitFor { shown().isNotEmpty() }
            assertEquals(listOf("Chess") + (1..49).map { "Game $it" }, shown())
            detailsList.scrollToPosition(49)
            waitFor { shown().size == 56 }
            assertEquals((50..55).map { "Game $it" }, shown().takeLast(6))
        } finally {
            env.stop()
        }
    }

    companion object {
        /** A catalog section "Extra [i]" listing Taxi. */
        private fun extra(i: Int) = JSONObject().put("id", "extra$i").put("type", "apps_horizontal_cell_list").put("track_code", "tc-extra$i")
            .put("header", JSONObject().put("title", "Extra $i")).put("apps", JSONArray().put(JSONObject().put("app_id", 7002)))

        /** The seed data with 55 more games, in the "games" section. */
        fun manyGames(): JSONObject = VkApiReplacement.loadData().apply {
            // Games get ids 8001..8055. Each is added to the global apps list and its id is
            // appended to the games section.
            val games = getJSONObject("vk_apps_sections").getJSONObject("games").getJSONArray("apps")
            for (i in 1..55) {
                getJSONArray("apps").put(JSONObject().put("id", 8000 + i).put("title", "Game $i").put("type", "game"))
                games.put(8000 + i)
            }
        }
    }
}
