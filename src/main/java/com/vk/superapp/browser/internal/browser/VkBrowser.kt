/*
 * Lets JS handlers answer the page without knowing the bridge, with either a success event
 * carrying data or a client error.
 */
package com.vk.superapp.browser.internal.browser

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONObject

/** Answers the mini app's page. */
interface VkBrowser {
    fun sendSuccessEvent(type: JsApiMethodType, data: JSONObject)
    fun sendFailureEvent(type: JsApiMethodType, error: VkAppsErrors.Client)
}
