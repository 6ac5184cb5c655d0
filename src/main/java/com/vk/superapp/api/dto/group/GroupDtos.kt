/*
 * Parses group records from one JSON object each: the base group, its short info with membership,
 * and whether messages are allowed.
 */
package com.vk.superapp.api.dto.group

import org.json.JSONObject

data class WebGroup(val id: Long, val name: String, val screenName: String, val photo: String?) {
    companion object {
        /**
         * Only "id" and "name" are required; a missing "screen_name" becomes "" and a missing or
         * empty "photo_200" becomes null.
         */
        fun parse(json: JSONObject) = WebGroup(
            json.getLong("id"),
            json.getString("name"),
            json.optString("screen_name"),
            json.optString("photo_200").ifEmpty { null }
        )
    }
}

/** A group's name and photo with whether the user is a member. */
data class WebGroupShortInfo(val group: WebGroup, val isMember: Boolean) {
    companion object {
        /**
         * Reads the group fields from the same object, and only "is_member" equal to 1 counts as a
         * member; missing or 0 gives false.
         */
        fun parse(json: JSONObject) = WebGroupShortInfo(WebGroup.parse(json), json.optInt("is_member") == 1)
    }
}

data class WebGroupMessageStatus(val isAllowed: Boolean) {
    companion object {
        /**
         * "is_allowed" must be exactly 1; a missing key gives false.
         */
        fun parse(json: JSONObject) = WebGroupMessageStatus(json.optInt("is_allowed") == 1)
    }
}
