/*
 * Reads a user's id, names, gender and optional photo from one users object.
 */
package com.vk.superapp.api.dto.user

import com.vk.superapp.api.VkGender
import org.json.JSONObject

data class WebUserShortInfo(val id: Long, val firstName: String, val lastName: String, val gender: VkGender, val photo: String?) {
    companion object {
        /** The fields parameter that gives what [parse] reads. */
        const val FIELDS = "sex,photo_100"

        /**
         * Only "id" is required; missing names give "", a missing "sex" passes 0 to
         * VkGender.fromInt, and an empty photo becomes null.
         */
        fun parse(json: JSONObject) = WebUserShortInfo(
            json.getLong("id"),
            json.optString("first_name"),
            json.optString("last_name"),
            VkGender.fromInt(json.optInt("sex")),
            json.optString("photo_100").ifEmpty { null }
        )
    }
}
