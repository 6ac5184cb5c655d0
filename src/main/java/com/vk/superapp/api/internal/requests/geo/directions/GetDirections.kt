/*
 * Asks the geo host for directions through the request's points in the given mode, and parses
 * "response" into a DirectionsResponse.
 */
package com.vk.superapp.api.internal.requests.geo.directions

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.internal.requests.geo.GeoRequest
import org.json.JSONObject

internal class GetDirections(request: DirectionsRequest, version: GeoServicesMethodVersion.DirectionsVersion) :
    GeoRequest<DirectionsResponse>("geo.getDirections", version.value) {
    init {
        // Points go out joined by ";" in list order, each in its toString form; points a, b, c
        // give "a;b;c".
        param("points", request.points.joinToString(";"))
        param("mode", request.mode)
    }

    override fun parse(r: JSONObject) = DirectionsResponse.parse(r.getJSONObject("response"))
}
