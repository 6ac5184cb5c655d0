/*
 * Sends auth.validatePhoneCancel with the session sid and a reason string; the response is
 * ignored, since parse returns Unit.
 */
package com.vk.superapp.api.internal.requests.auth

import org.json.JSONObject

/**
 * Сообщает об отмене подтверждения телефона с указанием причины
 */
internal class AuthValidatePhoneCancel(
    val sid: String,
    reason: Reason,
    clientId: Int,
    clientSecret: String?
) : BaseAuthRequest<Unit>("auth.validatePhoneCancel", clientId, clientSecret) {
    /**
     * Each constant holds the string that is actually sent, for example BACK_BUTTON sends
     * back_system_button.
     */
    enum class Reason(val reason: String) {
        CANCEL_BUTTON("cancel_button"),
        BACK_BUTTON("back_system_button"),
        OUTSIDE_TAP("outside_tap"),
        SUPPORT("support")
    }

    init {
        addParam("sid", sid)
        addParam("reason", reason.reason)
    }

    override fun parse(r: JSONObject) = Unit
}
