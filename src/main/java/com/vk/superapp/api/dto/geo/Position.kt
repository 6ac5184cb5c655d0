/*
 * A latitude/longitude point read from "lat" and "lon"; toString joins them, so Position(55.75,
 * 37.62) gives "55.75,37.62".
 */
package com.vk.superapp.api.dto.geo

import org.json.JSONObject

data class Position(val latitude: Double, val longitude: Double) {
    override fun toString() = "$latitude,$longitude"

    companion object {
        fun parse(json: JSONObject) = Position(json.getDouble("lat"), json.getDouble("lon"))
    }
}
