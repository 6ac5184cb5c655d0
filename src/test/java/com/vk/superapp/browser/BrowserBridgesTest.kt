package com.vk.superapp.browser

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.SuperappTestEnv
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.article.WebArticle
import com.vk.superapp.bridges.SuperappBrowserFeatures
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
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
import java.io.File

/** J34: a mini app's calls (pay form, article), the kept web views and the home-screen shortcut. */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgesTest {
    private val env = SuperappTestEnv().start()
    private val articles = mutableListOf<WebArticle>()
    private val icon = File.createTempFile("icon", ".png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private val app = WebApiApplication(7001, "Weather", null, "https://example.org/weather", true, false, true,
        WebImage(listOf(WebImageSize(icon.toURI().toString(), 8, 8))), installed = true)

    /** The host's mini-app screen. */
    private val screen = object : VkUiView, VkUiView.Presenter {
        override val disposables = CompositeDisposable()
        override fun openArticle(article: List<WebArticle>): Completable = Completable.fromAction { articles += article }
        override val appId = app.id
        override val isHtmlGame = false
        override val view = this
        override val browserAnalytics: VkUiView.BrowserAnalytics? = null
        override fun optionalApp() = app
        override fun processParamsFromJson(json: JSONObject): JSONObject = json.getJSONObject("params").put("app_id", appId)
    }

    private val store = AppStateStoreCached(AppsCacheManager(), { WebView(RuntimeEnvironment.getApplication()) },
        { JavascriptInterface(JsVkBrowserCoreBridge().apply { presenter = screen }) })

    /** The mini app's screen as the shortcut controller sees it. */
    private val host by lazy {
        object : ShortcutController.View {
            override val activity: Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            override val disposables = CompositeDisposable()
        }
    }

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
        val holder = store.obtain(VkUiData.App(app, app.webViewUrl))
        holder.js.VKWebAppOpenPayForm("""{"app_id": "7001", "action": "pay-to-service", "params": {"amount": 100}}""")
        assertEquals("""vkpay 7001 pay-to-service {"amount":100,"app_id":7001}""", env.opened.single())

        holder.js.VKWebAppOpenPayForm("""{"app_id": "7001", "action": "pay-to-service"}""")
        assertTrue(holder.view!!.lastEvent().contains(""""type":"VKWebAppOpenPayFormFailed","data":{"error_type":"client_error","error_data":{"error_code":2"""))
        holder.js.VKWebAppOpenPayForm("not json")
        assertTrue(holder.view!!.lastEvent().contains(""""error_code":5"""))

        holder.js.VKWebAppOpenArticle("""{"url": "https://vk.com/@run-steps"}""")
        waitFor { articles.isNotEmpty() }
        assertEquals("Steps for beginners", articles.single().title)
        assertTrue(holder.view!!.lastEvent().contains(""""type":"VKWebAppOpenArticleResult","data":{"result":true}"""))
    }

    @Test
    fun anAppKeepsItsWebViewUntilItsUrlChanges() {
        val first = store.obtain(VkUiData.App(app, "https://example.org/weather?vk_ts=1&sign=a"))
        first.updateCurrentUrl("https://example.org/weather?vk_ts=1&sign=a")
        val again = store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=1&sign=a"))!!
        assertSame(first.view, again.view)
        assertTrue(again.isLoaded && again.isStable)
        assertNull(store.find(VkUiData.Page(app.id)))

        // With the new cache, a new timestamp and signature don't count as another URL.
        superappBrowserFeatures = features(newCache = true)
        assertSame(first.view, store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=2&sign=b"))!!.view)
        superappBrowserFeatures = null
        assertNull(store.find(VkUiData.App(app, "https://example.org/weather?vk_ts=2&sign=b")))
        assertNotSame(first.view, store.obtain(VkUiData.App(app, "https://example.org/weather")).view)
    }

    @Test
    fun shortcutIsSuggestedAddedAndReported() {
        val holder = store.obtain(VkUiData.App(app, app.webViewUrl))
        val controller = ShortcutController(host, screen, holder.js.bridge)

        controller.handleOnResume()
        controller.handleOnPageLoaded()
        waitFor { env.sheets.isNotEmpty() }
        assertEquals("Add the app to the home screen", env.sheets.single().title)
        env.sheets.single().positiveButton!!.second.onClicked()
        val shortcuts = host.activity.getSystemService(android.content.pm.ShortcutManager::class.java)
        waitFor { shortcuts.pinnedShortcuts.isNotEmpty() }
        controller.handleOnPause()
        controller.handleOnResume()
        assertTrue(holder.view!!.lastEvent().contains(""""type":"VKWebAppAddToHomeScreenResult","data":{"result":true}"""))
    }

    @Test
    fun closingWaitsForTheConfirmationScreenAndTheNextDialogCanShow() {
        // With the shortcut-icon feature, the suggestions go to the confirmation screen (the user refuses them).
        superappBrowserFeatures = features(shortcutIcon = true)
        val holder = store.obtain(VkUiData.App(app, app.webViewUrl))
        val controller = ShortcutController(host, screen, holder.js.bridge)
        controller.handleOnResume()
        controller.handleOnPageLoaded()
        waitFor { holder.view!!.lastEvent().isNotEmpty() }
        assertTrue(holder.view!!.lastEvent().contains(""""type":"VKWebAppAddToHomeScreenFailed""""))

        var closed = false
        controller.handleOnClose { closed = true }
        waitFor { closed }
        assertEquals(List(2) { "confirm Add Weather to the home screen?" }, env.opened)
    }

    private fun features(newCache: Boolean = false, shortcutIcon: Boolean = false) = object : SuperappBrowserFeatures {
        override fun getAdSlotsFeature(): SuperappBrowserFeatures.Feature? = null
        override val newMiniAppsCacheFeature = SuperappBrowserFeatures.Feature(newCache)
        override val internalMiniAppCacheFeature: SuperappBrowserFeatures.Feature? = null
        override val shortcutGameIconFeature = SuperappBrowserFeatures.Feature(shortcutIcon)
    }
}
