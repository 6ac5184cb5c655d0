package com.vk.superapp.api.dto.utils

import org.json.JSONObject

/** What a screen name stands for (utils.resolveScreenName); [groupId] is the app's community, if any. */
data class ResolveScreenNameResult(val isApp: Boolean, val objectId: Long, val groupId: Long) {
    companion object {
        fun parse(json: JSONObject) = ResolveScreenNameResult(
            json.optString("type") == "application",
            json.getLong("object_id"),
            json.optLong("group_id")
        )
    }
}
