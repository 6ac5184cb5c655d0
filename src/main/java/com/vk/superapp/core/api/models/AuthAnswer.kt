package com.vk.superapp.core.api.models

import org.json.JSONObject

/**
 * The OAuth host's answer: a token ({"access_token", "user_id", "secret"}) or an error
 * ({"error", "error_type", "error_description", "ban_info"}).
 */
class AuthAnswer(
    val accessToken: String?,
    val secret: String?,
    val userId: Int,
    val error: String?,
    val errorType: String?,
    val errorDescription: String?,
    val banInfo: JSONObject?
) {
    companion object {
        fun parse(json: JSONObject) = AuthAnswer(
            accessToken = json.optString("access_token").ifEmpty { null },
            secret = json.optString("secret").ifEmpty { null },
            userId = json.optInt("user_id"),
            error = json.optString("error").ifEmpty { null },
            errorType = json.optString("error_type").ifEmpty { null },
            errorDescription = json.optString("error_description").ifEmpty { null },
            banInfo = json.optJSONObject("ban_info")
        )
    }
}
