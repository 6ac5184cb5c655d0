/*
 * Links a mini app's page to native handlers. The page calls JavascriptInterface methods, which
 * are registered under the name AndroidBridge. Handlers answer through JsVkBrowserCoreBridge,
 * which wraps each result as a VKWebAppEvent and dispatches it into the WebView on the UI thread.
 * The screen that owns the page sets webView, presenter and shortcutController from outside. While
 * webView is null, onJsApiCalled reports false and answers are dropped.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsArticlesDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsVkPayCheckoutDelegate
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject

/**
 * Answers a mini app's calls: each answer is an event dispatched to the page of [webView]
 * ({"type": "<method>Result" or "<method>Failed", "data": ...}).
 */
open class JsVkBrowserCoreBridge : VkBrowser {
    var webView: WebView? = null
    var presenter: VkUiView.Presenter? = null
    /** The screen's home-screen shortcuts, which VKWebAppAddToHomeScreen asks for. */
    internal var shortcutController: ShortcutController? = null

    /** A call is taken while the bridge has a page to answer to. */
    open fun onJsApiCalled(type: JsApiMethodType, data: String): Boolean = webView != null

    fun sendEventSuccess(type: JsApiMethodType, data: JSONObject) = send(type.successEventName, data)

    fun sendEventFailed(type: JsApiMethodType, error: VkAppsErrors.Client) = send(type.failureEventName, error.toJson())

    /**
     * A Throwable is sent as UNKNOWN_ERROR, with its message as error_description. For example,
     * for ADD_TO_HOME_SCREEN the page receives type VKWebAppAddToHomeScreenFailed with error_code
     * 1.
     */
    fun sendEventFailed(type: JsApiMethodType, error: Throwable) =
        send(type.failureEventName, VkAppsErrors.Client.UNKNOWN_ERROR.toJson().put("error_description", error.message))

    override fun sendSuccessEvent(type: JsApiMethodType, data: JSONObject) = sendEventSuccess(type, data)

    override fun sendFailureEvent(type: JsApiMethodType, error: VkAppsErrors.Client) = sendEventFailed(type, error)

    private fun send(event: String, data: JSONObject) {
        val detail = JSONObject().put("type", event).put("data", data)
        // JavascriptInterface methods are called on a WebView background thread, while
        // evaluateJavascript needs the UI thread. webView is read when the block runs, so a page
        // detached by then gets nothing.
        ThreadUtils.runUiThread { webView?.evaluateJavascript("window.dispatchEvent(new CustomEvent('VKWebAppEvent', {detail: $detail}))", null) }
    }
}

/** The object a mini app's page calls as window.AndroidBridge.<method>(json). */
class JavascriptInterface(val bridge: JsVkBrowserCoreBridge) {
    private val payForm = PayFormHandler(bridge, JsVkPayCheckoutDelegate())
    private val articles = JsArticlesDelegate(bridge)

    @android.webkit.JavascriptInterface
    fun VKWebAppOpenPayForm(data: String) = payForm.handle(data)

    @android.webkit.JavascriptInterface
    fun VKWebAppOpenArticle(data: String) = articles.delegateVKWebAppOpenArticle(data)

    @android.webkit.JavascriptInterface
    fun VKWebAppAddToHomeScreen(data: String) {
        // The dialog shows only when the bridge has a page and a shortcut controller. Otherwise
        // the call does nothing and the page gets no answer here.
        if (bridge.onJsApiCalled(JsApiMethodType.ADD_TO_HOME_SCREEN, data)) bridge.shortcutController?.showDialog()
    }

    companion object {
        const val NAME = "AndroidBridge"
    }
}
