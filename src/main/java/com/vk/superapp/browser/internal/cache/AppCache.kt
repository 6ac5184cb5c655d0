package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

/** A mini app's web view kept between openings, with its JS interface and screen settings. */
class AppCache(val webView: WebView?, val js: JavascriptInterface) {
    var recycler: Recycler? = null
    var chromeSettings = ChromeSettings()
    var statusNavBarConfig = StatusNavBarConfig()
    var lastLoadedUrl: String? = null

    init {
        webView?.settings?.javaScriptEnabled = true
        webView?.addJavascriptInterface(js, JavascriptInterface.NAME)
        js.bridge.webView = webView
    }

    interface Recycler {
        fun recycle()
    }

    /** Whether the app shows the browser's toolbar over its page. */
    data class ChromeSettings(val isToolbarVisible: Boolean = true)
}
