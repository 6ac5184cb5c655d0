/*
 * Gives one mini app screen read and write access to a shared AppCache entry: its WebView, JS
 * interface, chrome settings, status bar config and last loaded URL. An entry counts as loaded
 * once that URL is non-blank. An unloaded entry takes the new holder as its recycler. recycle
 * releases the WebView once per cycle, and refresh passes recycler ownership of the entry to this
 * holder.
 */
package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.ext.recycle

internal class AppStateHolderCached(
    private val appCache: AppCache,
    private val data: VkUiData
) : AppStateHolder, AppCache.Recycler {
    init {
        // A holder over an already loaded entry leaves whichever recycler is registered in place.
        if (!isLoaded) {
            appCache.recycler = this
        }
    }

    override val chromeSettings: AppCache.ChromeSettings
        get() = appCache.chromeSettings
    override val js: JavascriptInterface
        get() = appCache.js
    override val statusBarStyle: StatusNavBarConfig
        get() = appCache.statusNavBarConfig
    override val view: WebView?
        get() = appCache.webView
    override val isLoaded: Boolean
        get() = !appCache.lastLoadedUrl.isNullOrBlank()

    private var retrievedFromCache = false
    override var isRetrievedFromCache: Boolean
        get() = retrievedFromCache
        set(value) {
            retrievedFromCache = value
        }

    /**
     * Stable data keeps its WebView on recycle. That is every App, and a Page only when its appId
     * is the education app id.
     */
    override val isStable: Boolean
        get() = when {
            data is VkUiData.Page && data.appId == VkUiAppIds.APP_ID_EDUCATION.id -> true
            data is VkUiData.App -> true
            else -> false
        }

    private var recycled = false
    /**
     * The flag turns repeat calls into no-ops until refresh clears it.
     */
    override fun recycle() {
        if (recycled) {
            return
        }
        recycled = true
        if (!isStable) {
            appCache.webView?.destroy()
            return
        }

        appCache.webView?.recycle()
    }

    override fun refresh() {
        // Another holder registered on the same entry is recycled and unregistered first, so its
        // WebView is released before this holder claims the entry.
        appCache.recycler?.takeIf { it != this }?.apply {
            recycle()
            appCache.recycler = null
        }

        recycle()

        // Clearing the flag lets a later recycle release the WebView again.
        recycled = false
        appCache.recycler = this
    }

    override fun updateChromeSettings(settings: AppCache.ChromeSettings) {
        appCache.chromeSettings = settings
    }

    override fun updateCurrentUrl(url: String?) {
        appCache.lastLoadedUrl = url
    }

    override fun updateStatusBar(config: StatusNavBarConfig) {
        appCache.statusNavBarConfig = config
    }
}
