/*
 * UI tests for the catalog search fragment over the manyGames data. rows flattens the adapter's
 * items into strings: headers as "# title", apps as their title, and categories with a
 * "(category)" suffix. type() finds the single EditText in the app bar's first child and sets its
 * text, which drives the query. tearDown stops the env and clears VKAppsCatalogSearchCache, a
 * shared object, so one test's search state does not reach the next.
 */
package com.vk.superapp.apps

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.SuperappTestEnv
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.apps.redesignv2.VKAppsCatalogSearchFragment
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItemsAdapter
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog search, from the VK API replacement. */
@RunWith(RobolectricTestRunner::class)
class AppsSearchTest {
    private val env = SuperappTestEnv(AppsCatalogTest.manyGames()).start()
    private val search = VKAppsCatalogSearchFragment()
    private val results get() = search.requireView().findViewById<RecyclerPaginatedView>(R.id.search_list)
    private val rows
        get() = (results.recyclerView.adapter as CatalogItemsAdapter).catalogItems.map {
            when (it) {
                is CatalogItem.Header -> "# ${it.header.title}"
                is CatalogItem.Section.SingleApp -> it.app.app.title
                is CatalogItem.Section.Category -> "${it.category.title} (category)"
                else -> it.toString()
            }
        }

    /** The catalog's categories, which the placeholder lists after the recent apps. */
    private val categories = listOf("# Categories", "Games (category)", "Services (category)")

    @After
    fun tearDown() {
        env.stop()
        VKAppsCatalogSearchCache.clear()
    }

    private fun type(query: String) {
        // The lookup relies on the layout placing the input row as the app bar layout's first
        // child.
        val bar = search.requireView().findViewById<ViewGroup>(R.id.app_bar_layout).getChildAt(0) as ViewGroup
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<EditText>().single().setText(query)
    }

    @Test
    fun searchShowsThePlaceholderThenFoundAppsPageByPage() {
        SuperappTestEnv.show(search)
        waitFor { rows.isNotEmpty() }
        // An empty query shows the placeholder, with the recent apps Taxi and Weather under a
        // Recent header, followed by the categories.
        assertEquals(listOf("# Recent", "Taxi", "Weather") + categories, rows)

        type("weather")
        waitFor { rows.firstOrNull() == "Weather" }
        assertEquals(listOf("Weather", "Weather Radar"), rows)

        type("game")
        // "game" matches 55 apps, and the first page holds 50. Scrolling to the last row loads the
        // remaining 5.
        waitFor { rows.size == 50 }
        results.recyclerView.scrollToPosition(49)
        waitFor { rows.size == 55 }
        assertEquals("Game 55", rows.last())

        // A query made only of a space is treated as empty and brings back the placeholder.
        type(" ")
        waitFor { rows.firstOrNull() == "# Recent" }
    }

    @Test
    fun onlyTheRecentAppsHeaderOffersClear() {
        SuperappTestEnv.show(search)
        waitFor { rows.isNotEmpty() }
        // Row 0 is the Recent header and row 3 is the Categories header, and only the first one
        // shows its clear button.
        val clear = { row: Int -> results.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.clear).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(0, 3).map(clear))
    }

    @Test
    fun nothingFoundSaysSoAndClearingRecentsEmptiesThePlaceholder() {
        SuperappTestEnv.show(search)
        waitFor { rows.isNotEmpty() }
        type("no such app")
        waitFor { results.getMessage() != null }
        assertEquals("Nothing found", results.getMessage().toString())

        type("")
        waitFor { rows.firstOrNull() == "# Recent" }
        // Clearing the recents leaves only the categories in the placeholder.
        results.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.clear).performClick()
        waitFor { rows == categories }
    }
}
