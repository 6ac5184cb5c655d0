/*
 * Pairs a request of source and target points with a response that is the "durations" array of
 * arrays, read into nested lists of whole numbers.
 */
package com.vk.superapp.api.dto.geo.matrix

import com.vk.superapp.api.dto.geo.Position
import org.json.JSONArray
import org.json.JSONObject

/** Travel times from each source to each target. */
data class ReachabilityMatrixRequest(val sources: List<Position>, val targets: List<Position>)

data class ReachabilityMatrixResponse(val durations: List<List<Int>>) {
    companion object {
        fun parse(json: JSONObject): ReachabilityMatrixResponse {
            val rows = json.getJSONArray("durations")
            // Each row is sized by its own length, so [[10,20],[30]] comes back as [[10,20],[30]];
            // a missing key, a non-array row or a non-number cell throws.
            return ReachabilityMatrixResponse(List(rows.length()) { i -> rows.getJSONArray(i).let { row: JSONArray -> List(row.length()) { row.getInt(it) } } })
        }
    }
}
