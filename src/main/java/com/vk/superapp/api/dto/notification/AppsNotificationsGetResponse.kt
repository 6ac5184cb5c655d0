package com.vk.superapp.api.dto.notification

import org.json.JSONObject

/** One page of mini-app notifications: the raw items and where the next page starts. */
data class AppsNotificationsGetResponse(val items: List<JSONObject>, val nextFrom: String?) {
    companion object {
        fun parse(json: JSONObject): AppsNotificationsGetResponse {
            val items = json.getJSONArray("items")
            return AppsNotificationsGetResponse(List(items.length()) { items.getJSONObject(it) }, json.optString("next_from").ifEmpty { null })
        }
    }
}
