/*
 * Opens an article by link for the web page. The url from the JSON payload is resolved through the
 * article API, the presenter's view opens the result, and the outcome goes back to the page as an
 * OPEN_ARTICLE event. Both subscriptions are tied to the view's lifetime through
 * disposeOnDestroyOf.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import org.json.JSONObject

internal open class JsArticlesDelegate(
    protected open val bridge: JsVkBrowserCoreBridge
) {
    fun delegateVKWebAppOpenArticle(data: String) {
        if (!bridge.onJsApiCalled(JsApiMethodType.OPEN_ARTICLE, data)) return
        try {
            val jsonObject = JSONObject(data)
            // getString throws when url is absent or null, and the catch below reports that as a
            // failed event.
            val url = jsonObject.getString("url")
            superappApi.article.sendArticleGetByLink(url)
                .subscribe({ articles ->
                    val completable = bridge.presenter?.view?.openArticle(
                        article = articles
                    )
                    // When the presenter or its view is null, the completable is null and no event
                    // reaches the page.
                    completable?.subscribe({
                        bridge.sendEventSuccess(
                            JsApiMethodType.OPEN_ARTICLE,
                            BaseWebBridge.createSuccessData()
                        )
                    }, {
                        // Any error while opening the article is reported as INVALID_PARAMS,
                        // whatever its real cause.
                        bridge.sendEventFailed(
                            JsApiMethodType.OPEN_ARTICLE,
                            VkAppsErrors.Client.INVALID_PARAMS
                        )
                    })?.disposeOnDestroyOf(bridge.presenter?.view)
                }, {
                    // A failed lookup passes its throwable straight to the failure event.
                    bridge.sendEventFailed(JsApiMethodType.OPEN_ARTICLE, it)
                })
                .disposeOnDestroyOf(bridge.presenter?.view)
        } catch (e: Exception) {
            bridge.sendEventFailed(JsApiMethodType.OPEN_ARTICLE, e)
        }
    }
}
