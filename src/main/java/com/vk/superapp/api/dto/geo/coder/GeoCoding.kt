package com.vk.superapp.api.dto.geo.coder

import com.vk.superapp.api.dto.geo.Position
import org.json.JSONObject

/** How many places a geocoding query may answer and in which language. */
data class GeoCoderExtra(val limit: Int, val lang: String)

/** Places that a geocoding query found. */
data class GeoCodingResponse(val items: List<Item>) {
    data class Item(val address: String, val position: Position)

    companion object {
        fun parse(json: JSONObject): GeoCodingResponse {
            val items = json.getJSONArray("items")
            return GeoCodingResponse(List(items.length()) {
                val item = items.getJSONObject(it)
                Item(item.getString("address"), Position.parse(item.getJSONObject("position")))
            })
        }
    }
}
