/*
 * Asks the geo host for a map image centred on a position, sized and zoomed by StaticMapExtra, and
 * parses "response" into a StaticMapResponse.
 */
package com.vk.superapp.api.internal.requests.geo.staticmap

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.internal.requests.geo.GeoRequest
import org.json.JSONObject

/** A PNG map around [position]. */
internal class StaticMapPng(position: Position, extra: StaticMapExtra, version: GeoServicesMethodVersion.StaticMapVersion) :
    GeoRequest<StaticMapResponse>("geo.staticMapPng", version.value) {
    init {
        // The centre is whatever Position.toString yields, while width, height and zoom go out
        // unchanged.
        param("center", position.toString())
        param("width", extra.width)
        param("height", extra.height)
        param("zoom", extra.zoom)
    }

    override fun parse(r: JSONObject) = StaticMapResponse.parse(r.getJSONObject("response"))
}
