package com.vk.superapp.api.dto.article

import org.json.JSONObject

/** An article that a mini app asked to open: its id, owner, title and URL. */
data class WebArticle(val id: Int, val ownerId: Long, val title: String, val url: String) {
    companion object {
        fun parse(json: JSONObject) = WebArticle(json.getInt("id"), json.getLong("owner_id"), json.getString("title"), json.getString("url"))
    }
}
