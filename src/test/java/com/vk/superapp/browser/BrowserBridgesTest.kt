/*
 * Tests the mini-app screen, VkMiniAppFragment, hosted in a Robolectric FragmentActivity. open()
 * builds the screen for one fixed app, shows it and returns its WebView. Page calls go through the
 * JavascriptInterface registered on that WebView, and the answers are read back as the last
 * evaluated JavaScript after idling the main looper. env.opened and env.sheets record what the
 * host opened and which sheets it showed. Feature flags go through the global
 * superappBrowserFeatures, which tests set and tearDown resets to null. A separate part drives
 * AppStateStoreCached directly to check when a web view is reused.
 */
package com.vk.superapp.browser

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.SuperappTestEnv
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.bridges.SuperappBrowserFeatures
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.ui.VkMiniAppFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The mini-app screen: its page's calls (pay form, article, add to home screen), kept web views, shortcut suggestions. */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgesTest {
    private val env = SuperappTestEnv().start()
    /**
     * An 8x8 PNG is written to a temp file so the app has a real local icon URI, which the
     * shortcut needs.
     */
    private val icon = File.createTempFile("icon", ".png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private val app = WebApiApplication(7001, "Weather", null, "https://example.org/weather", true, false, true,
        WebImage(listOf(WebImageSize(icon.toURI().toString(), 8, 8))), installed = true)
    private lateinit var host: ActivityController<FragmentActivity>
    private val activity get() = host.get()

    /** The mini-app screen as a host's router shows it; its view is the app's web view. */
    private fun open(url: String = app.webViewUrl!!): WebView {
        // A new activity is built on each call, while the screen itself is created from the app
        // and the given URL.
        val screen = VkMiniAppFragment.create(app, WebAppEmbeddedUrl(url))
        host = Robolectric.buildActivity(FragmentActivity::class.java)
        SuperappTestEnv.show(screen, host)
        return screen.requireView() as WebView
    }

    /** What the page calls as window.AndroidBridge. */
    private val WebView.js get() = shadowOf(this).getJavascriptInterface(JavascriptInterface.NAME) as JavascriptInterface

    @After
    fun tearDown() {
        env.stop()
        superappBrowserFeatures = null
    }

    private fun WebView.lastEvent(): String {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(this).lastEvaluatedJavascript.orEmpty()
    }

    @Test
    fun pageCallsOpenThePayFormAndAnArticleAndGetTheirAnswers() {
        val page = open()
        assertEquals(app.webViewUrl, shadowOf(page).lastLoadedUrl)
        page.js.VKWebAppOpenPayForm("""{"app_id": "7001", "action": "pay-to-service", "params": {"amount": 100}}""")
        // The string app_id "7001" is expected as the number 7001, merged into params alongside
        // amount.
        assertEquals("""vkpay 7001 pay-to-service {"amount":100,"app_id":7001}""", env.opened.single())

        page.js.VKWebAppOpenPayForm("""{"app_id": "7001", "action": "pay-to-service"}""")
        // A request without params is expected to fail with error_code 2, and text that is not
        // JSON with error_code 5.
        assertTrue(page.lastEvent().contains(""""type":"VKWebAppOpenPayFormFailed","data":{"error_type":"client_error","error_data":{"error_code":2"""))
        page.js.VKWebAppOpenPayForm("not json")
        assertTrue(page.lastEvent().contains(""""error_code":5"""))

        page.js.VKWebAppOpenArticle("""{"url": "https://vk.com/@run-steps"}""")
        // The article answer comes asynchronously, hence waitFor. An unknown article must end in
        // the Failed event.
        waitFor { page.lastEvent().contains(""""type":"VKWebAppOpenArticleResult","data":{"result":true}""") }
        assertEquals("uri https://vk.com/@run-steps", env.opened.last())
        page.js.VKWebAppOpenArticle("""{"url": "https://vk.com/@no-such-article"}""")
        waitFor { page.lastEvent().contains(""""type":"VKWebAppOpenArticleFailed"""") }
    }

    @Test
    fun anAppOpenedWithNoUrlLoadsItsOwnPage() {
        // A section's list and the search results open an app with no URL.
        assertEquals(app.webViewUrl, shadowOf(open("")).lastLoadedUrl)
    }

    @Test
    fun anAppKeepsItsWebViewUntilItsUrlChanges() {
        // A second screen of the app shows the page the first one loaded.
        val page = open()
        // A second screen for the same app returns the very same WebView instance.
        assertSame(page, open())

        // The store is given factories for new web views and JS interfaces, and it creates them
        // only when no kept entry matches.
        val store = AppStateStoreCached(AppsCacheManager(), { WebView(RuntimeEnvironment.getApplication()) },
            { JavascriptInterface(JsVkBrowserCoreBridge()) })
        val first = store.obtain(VkUiData.App(app, "https://example.org/weather?vk_ts=1&sign=a"))
        first.updateCurrentUrl("https://example.org/weather?vk_ts=1&sign=a")
        val again = store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=1&sign=a"))!!
        assertSame(first.view, again.view)
        assertTrue(again.isLoaded && again.isStable)
        // A Page entry with the same app id is not found, so entries of different kinds do not
        // match each other.
        assertNull(store.find(VkUiData.Page(app.id)))

        // With the new cache, a new timestamp and signature don't count as another URL.
        superappBrowserFeatures = features(newCache = true)
        // With the new-cache flag, only vk_ts and sign differ here, and the kept view is still
        // found. Without the flag, the same URL finds nothing.
        assertSame(first.view, store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=2&sign=b"))!!.view)
        superappBrowserFeatures = null
        assertNull(store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=2&sign=b")))
        // A URL without the query parameters is a different URL, so obtain creates a new view.
        assertNotSame(first.view, store.obtain(VkUiData.App(app, "https://example.org/weather")).view)
    }

    @Test
    fun shortcutIsSuggestedAddedOnThePagesCallAndReported() {
        val page = open()
        // Calling onPageFinished triggers the suggestion sheet. Cancelling it lets the page's own
        // call bring up a second sheet.
        shadowOf(page).webViewClient.onPageFinished(page, app.webViewUrl)
        waitFor { env.sheets.isNotEmpty() }
        assertEquals("Add the app to the home screen", env.sheets.single().title)
        env.sheets.single().onCancelListener!!.onCancel()

        page.js.VKWebAppAddToHomeScreen("{}")
        waitFor { env.sheets.size == 2 }
        env.sheets.last().positiveButton!!.second.onClicked()
        val shortcuts = activity.getSystemService(android.content.pm.ShortcutManager::class.java)
        waitFor { shortcuts.pinnedShortcuts.isNotEmpty() }
        // Back from the launcher's pin dialog, the screen tells the page.
        host.pause().resume()
        assertTrue(page.lastEvent().contains(""""type":"VKWebAppAddToHomeScreenResult","data":{"result":true}"""))
    }

    @Test
    fun closingWaitsForTheConfirmationScreenAndTheNextDialogCanShow() {
        // With the shortcut-icon feature, the suggestions go to the confirmation screen (the user refuses them).
        superappBrowserFeatures = features(shortcutIcon = true)
        val page = open()
        shadowOf(page).webViewClient.onPageFinished(page, app.webViewUrl)
        waitFor { page.lastEvent().isNotEmpty() }
        assertTrue(page.lastEvent().contains(""""type":"VKWebAppAddToHomeScreenFailed""""))

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.isFinishing }
        assertEquals(List(2) { "confirm Add Weather to the home screen?" }, env.opened)
    }

    /**
     * Only the two flags the tests toggle are set. The other features are null.
     */
    private fun features(newCache: Boolean = false, shortcutIcon: Boolean = false) = object : SuperappBrowserFeatures {
        override fun getAdSlotsFeature(): SuperappBrowserFeatures.Feature? = null
        override val newMiniAppsCacheFeature = SuperappBrowserFeatures.Feature(newCache)
        override val internalMiniAppCacheFeature: SuperappBrowserFeatures.Feature? = null
        override val shortcutGameIconFeature = SuperappBrowserFeatures.Feature(shortcutIcon)
    }
}
