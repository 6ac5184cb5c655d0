package com.vk.superapp.api.dto.email

import org.json.JSONObject

/** Whether a VK Mail box could be (or was) created, and the name suggestions when not. */
data class EmailCreationResponse(val success: Boolean, val suggestions: List<String>) {
    companion object {
        fun parse(json: JSONObject): EmailCreationResponse {
            val suggestions = json.optJSONArray("suggestions")
            return EmailCreationResponse(json.getBoolean("success"), List(suggestions?.length() ?: 0) { suggestions!!.getString(it) })
        }
    }
}
