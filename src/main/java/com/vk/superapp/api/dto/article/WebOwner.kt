/*
 * Holds an owner's numeric id, display name and avatar, built from a JSON object by the companion
 * parsers, which all share parseImage for the avatar. Profile names join first and last name,
 * group ids are negated, and copy overwrites the fields in place from another owner.
 */
package com.vk.superapp.api.dto.article

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import org.json.JSONObject

open class WebOwner(open var uid: Int = 0, open var name: String? = null, open var webImage: WebImage? = null) {

    /**
     * A null owner resets the fields to uid 0, the name "DELETED" and no image.
     */
    fun copy(owner: WebOwner?) {
        this.uid = owner?.uid ?: 0
        this.name = owner?.name ?: "DELETED"
        this.webImage = owner?.webImage
    }

    companion object {
        /**
         * Always yields three square sizes of 50, 100 and 200 pixels, read from photo_50,
         * photo_100 and photo_200. A missing key gives an empty URL rather than dropping that
         * size.
         */
        private fun parseImage(json: JSONObject): WebImage {
            val sizes = arrayListOf<WebImageSize>()
            sizes.add(parseImageSize(json, 50))
            sizes.add(parseImageSize(json, 100))
            sizes.add(parseImageSize(json, 200))
            return WebImage(sizes)
        }

        private fun parseImageSize(json: JSONObject, size: Int): WebImageSize {
            val key = "photo_$size"
            val value = json.optString(key, "")
            return WebImageSize(value, size, size)
        }

        fun fromCompactJsonObject(json: JSONObject): WebOwner {
            return WebOwner().apply {
                uid = json.optInt("id")
                name = json.optString("name")
                webImage = parseImage(json)
            }
        }

        fun parse(json: JSONObject): WebOwner {
            val image = parseImage(json)
            return WebOwner(json.optInt("id"), json.optString("name"), image)
        }

        fun parseProfile(json: JSONObject): WebOwner {
            return WebOwner().apply {
                uid = json.optInt("id")
                // If both keys are missing, optString gives empty strings and the name becomes a
                // single space.
                name = "${json.optString("first_name") ?: ""} ${json.optString("last_name") ?: ""}"
                webImage = parseImage(json)
            }
        }

        // Group ids are stored negated
        fun parseGroup(json: JSONObject): WebOwner {
            return WebOwner().apply {
                uid = -json.optInt("id")
                name = json.optString("name")
                webImage = parseImage(json)
            }
        }
    }
}
