package com.vk.superapp.browser.internal.delegates.data

import com.vk.superapp.api.dto.app.WebApiApplication

/** What the browser shows: an internal page of the app [appId], or a mini app at [urlToLoad]. */
sealed class VkUiData {
    class Page(val appId: Long) : VkUiData()
    class App(val app: WebApiApplication, val urlToLoad: String?) : VkUiData()
}
