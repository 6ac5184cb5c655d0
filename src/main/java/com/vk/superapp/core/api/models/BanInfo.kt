/*
 * Holds a ban's details, read from JSON and written to the SDK's Serializer stream.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer
import org.json.JSONObject

/** Why and until when a user is banned ({"member_name", "message", "restore_url"}). */
data class BanInfo(val memberName: String?, val message: String?, val restoreUrl: String?) : Serializer.StreamParcelableAdapter() {
    /**
     * CREATOR reads the three strings back in this same order, so both must change together.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(memberName)
        s.writeString(message)
        s.writeString(restoreUrl)
    }

    companion object {
        /**
         * Only message is required: getString throws JSONException without it, while the other two
         * turn empty into null.
         */
        fun parse(json: JSONObject) = BanInfo(
            json.optString("member_name").ifEmpty { null },
            json.getString("message"),
            json.optString("restore_url").ifEmpty { null }
        )

        @JvmField
        val CREATOR = Serializer.creator { BanInfo(it.readString(), it.readString(), it.readString()) }
    }
}
