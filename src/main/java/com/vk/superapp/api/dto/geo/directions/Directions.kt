/*
 * Pairs a route request, made of points and a travel mode, with its answer read as whole meters
 * and seconds.
 */
package com.vk.superapp.api.dto.geo.directions

import com.vk.superapp.api.dto.geo.Position
import org.json.JSONObject

/** A route through [points] by [mode] ("auto", "pedestrian"...). */
data class DirectionsRequest(val points: List<Position>, val mode: String)

data class DirectionsResponse(val distanceMeters: Int, val durationSeconds: Int) {
    companion object {
        /**
         * getInt throws a JSONException when "distance" or "duration" is missing.
         */
        fun parse(json: JSONObject) = DirectionsResponse(json.getInt("distance"), json.getInt("duration"))
    }
}
