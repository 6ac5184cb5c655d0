/*
 * Asks the geo host for a reachability matrix between source and target points, and parses the
 * reply into a ReachabilityMatrixResponse.
 */
package com.vk.superapp.api.internal.requests.geo.matrix

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.internal.requests.geo.GeoRequest
import org.json.JSONObject

internal class CreateReachabilityMatrix(request: ReachabilityMatrixRequest, version: GeoServicesMethodVersion.ReachabilityMatrixVersion) :
    GeoRequest<ReachabilityMatrixResponse>("geo.createReachabilityMatrix", version.value) {
    init {
        // Each list is sent as its elements' toString joined by ";", and an empty list sends an
        // empty string.
        param("sources", request.sources.joinToString(";"))
        param("targets", request.targets.joinToString(";"))
    }

    override fun parse(r: JSONObject) = ReachabilityMatrixResponse.parse(r.getJSONObject("response"))
}
