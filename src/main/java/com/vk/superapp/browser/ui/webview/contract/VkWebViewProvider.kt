package com.vk.superapp.browser.ui.webview.contract

import android.webkit.WebView

/** Makes the web views mini apps run in. */
fun interface VkWebViewProvider {
    fun create(): WebView?
}
