/*
 * Turns a profile JSON object into a ProfileShortInfo. Empty or absent photo, phone and email
 * become null.
 */
package com.vk.superapp.api.dto.account

import org.json.JSONObject

/** The signed-in user's name, photo and contacts (account.getProfileShortInfo). */
data class ProfileShortInfo(val fullName: String, val photo200: String?, val phone: String?, val email: String?) {
    companion object {
        /**
         * The names are joined and then trimmed, so a first name "Ann" with no last name gives
         * "Ann".
         */
        fun parse(json: JSONObject) = ProfileShortInfo(
            "${json.optString("first_name")} ${json.optString("last_name")}".trim(),
            json.optString("photo_200").ifEmpty { null },
            json.optString("phone").ifEmpty { null },
            json.optString("email").ifEmpty { null }
        )
    }
}
