/*
 * Handles the page's OPEN_PAY_FORM call. Once the bridge accepts it, the JSON payload must contain
 * app_id, action and params, and these are passed to the UI router to open the VkPay screen. A
 * missing key is reported back to the page as MISSING_PARAMS, and malformed JSON as
 * INVALID_PARAMS.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsVkPayCheckoutDelegate
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

internal class PayFormHandler(
    private val bridge: JsVkBrowserCoreBridge,
    @Suppress("UNUSED_PARAMETER") vkpayCheckoutDelegate: JsVkPayCheckoutDelegate
) {

    @Throws(UnsupportedEncodingException::class)
    fun handle(data: String) {
        // When the bridge refuses the call, the method returns without sending any success or
        // failure event.
        if (!bridge.onJsApiCalled(JsApiMethodType.OPEN_PAY_FORM, data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            if (jsonObject.has("app_id") &&
                jsonObject.has("action") &&
                jsonObject.has("params")
            ) {
                // With no presenter, nothing opens and no event is sent back.
                bridge.presenter?.let { presenter ->
                    val appId = jsonObject.optString("app_id")
                    val action = jsonObject.optString("action")
                    // The presenter receives the whole payload object, not only its params value.
                    val params = presenter.processParamsFromJson(jsonObject)
                    superappUiRouter.openVkPay(appId, action, params)
                }
            } else {
                bridge.sendEventFailed(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.MISSING_PARAMS)
            }
        } catch (e: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
