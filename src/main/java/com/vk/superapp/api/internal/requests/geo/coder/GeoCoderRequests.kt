/*
 * Geocoding requests share one base. GeoCoding adds query, limit and language on top of the host
 * and method_version that GeoRequest sets, and it parses "response" into a GeoCodingResponse. The
 * two subclasses only fix the method name and take the version string from a typed version value.
 */
package com.vk.superapp.api.internal.requests.geo.coder

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.internal.requests.geo.GeoRequest
import org.json.JSONObject

/** A geocoding method: the places that [query] names, as many as [GeoCoderExtra.limit]. */
internal open class GeoCoding(method: String, version: String, query: String, extra: GeoCoderExtra) :
    GeoRequest<GeoCodingResponse>(method, version) {
    init {
        param("query", query)
        param("limit", extra.limit)
        param("lang", extra.lang)
    }

    /**
     * Both subclasses inherit this parse, and a missing or non-object "response" throws
     * JSONException.
     */
    override fun parse(r: JSONObject) = GeoCodingResponse.parse(r.getJSONObject("response"))
}

/** Places matching an address. */
internal class DirectGeoCoding(version: GeoServicesMethodVersion.DirectGeoCodingVersion, query: String, extra: GeoCoderExtra) :
    GeoCoding("geo.directGeoCoding", version.value, query, extra)

/** Addresses at a point ("lat,lon"). */
internal class ReverseGeoCoding(version: GeoServicesMethodVersion.ReverseGeoCodingVersion, query: String, extra: GeoCoderExtra) :
    GeoCoding("geo.reverseGeoCoding", version.value, query, extra)
