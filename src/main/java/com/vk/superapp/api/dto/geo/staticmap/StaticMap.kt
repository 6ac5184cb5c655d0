/*
 * Holds the static map's size and zoom, and the answer, which parse reads as the single required
 * "url" string.
 */
package com.vk.superapp.api.dto.geo.staticmap

import org.json.JSONObject

data class StaticMapExtra(val width: Int, val height: Int, val zoom: Int)

/** Where the rendered map picture is. */
data class StaticMapResponse(val url: String) {
    companion object {
        fun parse(json: JSONObject) = StaticMapResponse(json.getString("url"))
    }
}
