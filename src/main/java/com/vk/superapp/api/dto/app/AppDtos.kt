package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** A link to open an app at: the app's own page or the embedded URL the API gave. */
data class WebAppEmbeddedUrl(val viewUrl: String)

data class ResolvingResult(val app: WebApiApplication, val embeddedUrl: WebAppEmbeddedUrl, val ownerId: Long)

data class GamesPage(val sections: List<AppsSection>, val featured: List<WebApiApplication>)

/** One page of apps.search: the apps and how many match in all. */
data class AppsSearchResponse(val apps: List<WebApiApplication>, val total: Int)

enum class AutoBuyStatus(val fieldName: String) { ENABLED("1"), DISABLED("0"), UNKNOWN("") }

enum class AppLifecycleEvent(val value: String) { ON_START("on_start"), ON_CLOSE("on_close") }

/** Why an app may message the user (groups.allowMessages intents). */
enum class AppIntent(val value: String) { NON_PROMO_NEWSLETTER("non_promo_newsletter"), PROMO_NEWSLETTER("promo_newsletter") }

/** Whether to suggest adding the app to the home screen, and when. */
data class AddToMainScreenSuggestion(val needToShowOnStart: Boolean, val needToShowOnClose: Boolean, val showOnCloseAfter: Long) {
    companion object {
        fun parse(json: JSONObject) = AddToMainScreenSuggestion(
            json.optBoolean("need_show_on_start"),
            json.optBoolean("need_show_on_close"),
            json.optLong("show_on_close_after")
        )
    }
}

/** The device permissions (geo, camera...) a user gave an app. */
data class AppPermissions(val names: List<String>) {
    companion object {
        fun parse(json: JSONObject): AppPermissions {
            val items = json.getJSONArray("items")
            return AppPermissions(List(items.length()) { items.getString(it) })
        }
    }
}

data class AppsSecretHash(val sign: String) {
    companion object {
        fun parse(json: JSONObject) = AppsSecretHash(json.getString("sign"))
    }
}

data class GameSubscription(val id: Int, val itemId: String, val status: String) {
    companion object {
        fun parse(json: JSONObject) = GameSubscription(json.getInt("id"), json.getString("item_id"), json.getString("status"))
    }
}

/** An app's activity shown in the catalog (e.g. a friend played a game). */
data class WebAppActivities(val appId: Long, val text: String) {
    companion object {
        fun parse(json: JSONObject) = WebAppActivities(json.getLong("app_id"), json.getString("text"))
    }
}

data class WebGameLeaderboard(val userId: Long, val score: Int) {
    companion object {
        fun parse(json: JSONObject) = WebGameLeaderboard(json.getLong("user_id"), json.optInt("score", json.optInt("level")))
    }
}

data class WebOrder(val orderId: Int, val status: String) {
    companion object {
        fun parse(json: JSONObject) = WebOrder(json.getInt("order_id"), json.getString("status"))
    }
}

data class WebOrderInfo(val orderId: Int, val confirmHash: String) {
    companion object {
        fun parse(json: JSONObject) = WebOrderInfo(json.getInt("order_id"), json.getString("confirm_hash"))
    }
}
