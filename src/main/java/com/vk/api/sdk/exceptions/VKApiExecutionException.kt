/*
 * Carries an API error's code, method, message and ban details; parse builds one from the error
 * object.
 */
package com.vk.api.sdk.exceptions

import org.json.JSONObject

/**
 * The API answered {"error": {"error_code": ..., "error_msg": ...}} for [apiMethod].
 */
open class VKApiExecutionException(
    val code: Int,
    val apiMethod: String,
    val errorMsg: String,
    val userBanInfo: JSONObject? = null
) : VKApiException("$apiMethod failed with code $code: $errorMsg") {

    companion object {
        /**
         * Absent fields fall back to org.json defaults: code 0, empty message, null ban info.
         */
        fun parse(error: JSONObject, apiMethod: String) = VKApiExecutionException(
            error.optInt("error_code"),
            apiMethod,
            error.optString("error_msg"),
            error.optJSONObject("ban_info")
        )
    }
}
