package com.vk.superapp.browser.internal.utils

import com.vk.superapp.browser.internal.delegates.VkUiView
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject

object VkAppsErrors {
    /** Errors on the client's side of a call, as the page reads them. */
    enum class Client(val code: Int, val reason: String) {
        UNKNOWN_ERROR(1, "Unknown error"),
        MISSING_PARAMS(2, "Missing required params"),
        USER_DENIED(4, "User denied"),
        INVALID_PARAMS(5, "Invalid params");

        fun toJson(): JSONObject = JSONObject().put("error_type", "client_error")
            .put("error_data", JSONObject().put("error_code", code).put("error_reason", reason))
    }
}

enum class VkUiAppIds(val id: Long) {
    /** The education page, shown as an internal page. */
    APP_ID_EDUCATION(7_344_294L)
}

/** Ends with [view]'s screen; with no screen left, at once. */
fun Disposable.disposeOnDestroyOf(view: VkUiView?) {
    view?.disposables?.add(this) ?: dispose()
}
