/*
 * Finds or creates per-app cache entries keyed by app id and wraps them in AppStateHolderCached.
 * find returns a holder only for App data whose cached entry still matches the URL to load; a
 * mismatched entry is evicted and null returned. obtain always builds a fresh WebView and JS
 * interface, but stores the entry in the manager only for App data that is external or passes
 * canCacheInternalApp, so Page data is never cached.
 */
package com.vk.superapp.browser.internal.cache

import android.net.Uri
import com.vk.core.extensions.removeListOfQueryParameters
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.cache.contract.AppStateStore
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider

internal class AppStateStoreCached(
    private val manager: AppsCacheManager,
    private val webViewProvider: VkWebViewProvider,
    private val jsProvider: VkJsInterfaceProvider
) : AppStateStore {

    override fun find(data: VkUiData): AppStateHolder? {
        // Page data never has an entry, so only App data reaches the URL check.
        val appCache = when (data) {
            is VkUiData.Page -> null
            is VkUiData.App -> manager[data.app.id]
        }

        appCache?.let {
            // The cast cannot fail, because a non-null entry only comes from the App branch.
            data as VkUiData.App
            val cacheFeature = superappBrowserFeatures?.newMiniAppsCacheFeature
            // With the feature on, both URLs are compared without their vk_ts and sign query
            // parameters, so ?id=1&vk_ts=5&sign=a and ?id=1&vk_ts=9&sign=b match, and a null on
            // either side keeps the entry. With it off, any difference, including null against a
            // URL, invalidates it.
            val isCacheInvalid = if (cacheFeature?.isFeatureAvailable == true) {
                val lastLoadedUrl = it.lastLoadedUrl
                val urlToLoad = data.urlToLoad
                lastLoadedUrl != null && urlToLoad != null &&
                        lastLoadedUrl.removeTsAndSign() != urlToLoad.removeTsAndSign()
            } else {
                it.lastLoadedUrl != data.urlToLoad
            }

            if (isCacheInvalid) {
                // Evicting the stale entry lets the caller's next obtain store a fresh one.
                manager.remove(data.app.id)
                return null
            }

            return AppStateHolderCached(it, data)
        }

        return null
    }

    override fun obtain(data: VkUiData): AppStateHolder {
        val jsInterface = jsProvider.get()
        val webView = webViewProvider.create()
        val cache = AppCache(
            webView = webView,
            js = jsInterface
        )

        if (data is VkUiData.App && (!data.app.isInternalVkUi || canCacheInternalApp(data.app))) {
            val app = data.app
            manager[app.id] = cache
        }

        return AppStateHolderCached(cache, data)
    }

    private fun String.removeTsAndSign() =
        Uri.parse(this).removeListOfQueryParameters(listOf("vk_ts", "sign")).toString()

    companion object {
        // A null app returns false; otherwise the app must be internal, cacheable, and the
        // internal cache feature available.
        fun canCacheInternalApp(app: WebApiApplication?): Boolean {
            return app != null &&
                    app.isInternalVkUi &&
                    app.canCache &&
                    superappBrowserFeatures?.internalMiniAppCacheFeature?.isFeatureAvailable == true
        }
    }
}
