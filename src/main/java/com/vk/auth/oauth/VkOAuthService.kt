package com.vk.auth.oauth

/** The outside services a user can sign in with; [serviceName] is the API's name for one. */
enum class VkOAuthService(val serviceName: String) {
    MAILRU("mailru"), SBER_ID("sber"), OK("ok_ru"), ESIA_ID("esia");

    companion object {
        fun valueOfByServiceName(serviceName: String?) = values().firstOrNull { it.serviceName == serviceName }

        /** The service of enum name [name], or null. */
        fun safeValueOf(name: String?) = values().firstOrNull { it.name == name }
    }
}

/** What an outside sign-in is for: signing in to the app, or to a widget of another app. */
enum class VkOAuthGoal { AUTH, WIDGET_OAUTH }
