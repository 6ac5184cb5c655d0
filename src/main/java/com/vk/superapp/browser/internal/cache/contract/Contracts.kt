package com.vk.superapp.browser.internal.cache.contract

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.delegates.data.VkUiData

/** The state of one opened app or page: its web view and settings. */
interface AppStateHolder {
    val chromeSettings: AppCache.ChromeSettings
    val js: JavascriptInterface
    val statusBarStyle: StatusNavBarConfig
    val view: WebView?
    val isLoaded: Boolean
    var isRetrievedFromCache: Boolean
    val isStable: Boolean

    fun recycle()
    fun refresh()
    fun updateChromeSettings(settings: AppCache.ChromeSettings)
    fun updateCurrentUrl(url: String?)
    fun updateStatusBar(config: StatusNavBarConfig)
}

interface AppStateStore {
    /** The kept state to show [data] with, if there is one. */
    fun find(data: VkUiData): AppStateHolder?

    /** A new state for [data]. */
    fun obtain(data: VkUiData): AppStateHolder
}

/** The kept web views, by app id. */
class AppsCacheManager {
    private val caches = HashMap<Long, AppCache>()

    operator fun get(appId: Long): AppCache? = caches[appId]

    operator fun set(appId: Long, cache: AppCache) {
        caches[appId] = cache
    }

    fun remove(appId: Long) {
        caches.remove(appId)?.webView?.destroy()
    }
}
