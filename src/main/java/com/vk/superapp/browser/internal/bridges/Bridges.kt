package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import org.json.JSONObject

/** A method the mini app's page calls, with the events it answers by. */
enum class JsApiMethodType(val methodName: String) {
    OPEN_PAY_FORM("VKWebAppOpenPayForm"),
    OPEN_ARTICLE("VKWebAppOpenArticle"),
    ADD_TO_HOME_SCREEN("VKWebAppAddToHomeScreen");

    val successEventName get() = "${methodName}Result"
    val failureEventName get() = "${methodName}Failed"
}

object BaseWebBridge {
    fun createSuccessData(): JSONObject = JSONObject().put("result", true)
}

/** Gives each web view its own JS interface. */
fun interface VkJsInterfaceProvider {
    fun get(): JavascriptInterface
}
