package com.vk.superapp.core.api.models

import org.json.JSONObject

/**
 * The OAuth host's answer: a token ({"access_token", "user_id", "secret"}) or an error
 * ({"error", "error_type", "error_description", "ban_info"}); a validation request adds how the
 * user is checked ({"validation_type", "phone_mask", "validation_sid", "redirect_uri", ...}), a
 * sign-up request the fields still missing ({"signup_fields", "sid"}), a phone-validation request
 * the silent token the user may go on with ({"silent_token", "silent_token_uuid", "silent_token_ttl"}).
 */
class AuthAnswer(
    val accessToken: String?,
    val secret: String?,
    val userId: Int,
    val error: String?,
    val errorType: String?,
    val errorDescription: String?,
    val banInfo: JSONObject?,
    val validationType: ValidationType? = null,
    val phoneMask: String = "",
    val validationSid: String = "",
    val useLoginInRestore: Boolean = false,
    val validationExternalId: String? = null,
    val redirectUrl: String = "",
    val signUpFields: List<SignUpField> = emptyList(),
    val silentToken: String? = null,
    val silentTokenUuid: String? = null,
    val silentTokenTtl: Int = 0
) {
    companion object {
        fun parse(json: JSONObject) = AuthAnswer(
            accessToken = json.optString("access_token").ifEmpty { null },
            secret = json.optString("secret").ifEmpty { null },
            userId = json.optInt("user_id"),
            error = json.optString("error").ifEmpty { null },
            errorType = json.optString("error_type").ifEmpty { null },
            errorDescription = json.optString("error_description").ifEmpty { null },
            banInfo = json.optJSONObject("ban_info"),
            validationType = ValidationType.fromAlias(json.optString("validation_type")),
            phoneMask = json.optString("phone_mask"),
            validationSid = json.optString("validation_sid").ifEmpty { json.optString("sid") },
            useLoginInRestore = json.optBoolean("validation_resend_login"),
            validationExternalId = json.optString("external_id").ifEmpty { null },
            redirectUrl = json.optString("redirect_uri"),
            signUpFields = SignUpField.parse(json.optJSONArray("signup_fields")),
            silentToken = json.optString("silent_token").ifEmpty { null },
            silentTokenUuid = json.optString("silent_token_uuid").ifEmpty { null },
            silentTokenTtl = json.optInt("silent_token_ttl")
        )
    }
}

/** How the host checks the user before it lets the sign-in through. */
enum class ValidationType(val alias: String) {
    SMS("2fa_sms"), APP("2fa_app"), CALL_RESET("2fa_callreset"), LIBVERIFY("2fa_libverify"),
    PHONE("phone"), URL("url"), PHONE_OAUTH("phone_oauth");

    companion object {
        fun fromAlias(alias: String?) = values().firstOrNull { it.alias == alias }
    }
}
