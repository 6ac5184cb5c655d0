/*
 * One day's step count, written to and read from JSON under the same keys.
 */
package com.vk.superapp.api.dto.vkrun

import org.json.JSONObject

/** Steps and distance of one day ([date] as yyyy-MM-dd). */
data class StepCounterInfo(val date: String, val steps: Int, val distanceKm: Float) {
    fun toJson(): JSONObject = JSONObject().put("date", date).put("steps", steps).put("distance", distanceKm.toDouble())

    companion object {
        // A missing "distance" gives NaN through optDouble, while "date" and "steps" are required.
        fun parse(json: JSONObject) = StepCounterInfo(json.getString("date"), json.getInt("steps"), json.optDouble("distance").toFloat())
    }
}
