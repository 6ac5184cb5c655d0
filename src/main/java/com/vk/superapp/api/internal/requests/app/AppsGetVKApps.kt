/*
 * Requests apps.getVkApps and parses the response array into a list of AppsSection objects in
 * server order. section_id is always passed to param. Client credentials, paging and location are
 * added only when they differ from their defaults.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetVKApps(
    val sectionId: String?,
    limit: Int = 0,
    offset: Int = 0,
    lat: Double = 0.0,
    lon: Double = 0.0,
    clientId: Int? = null,
    clientSecret: String? = null
) : WebApiRequest<List<AppsSection>>("apps.getVkApps") {

    init {
        param("section_id", sectionId)

        if (clientId != null) {
            param("client_id", clientId)
        }
        if (clientSecret != null) {
            param("client_secret", clientSecret)
        }

        // Paging goes out only with a non-zero limit, so limit 0 with offset 10 sends neither
        // count nor offset.
        if (limit != 0) {
            param("count", limit)
            param("offset", offset)
        }

        // Both coordinates must be non-zero, so a point on the equator or the prime meridian sends
        // no location; the values are sent as their toString text.
        if (lat != 0.0 && lon != 0.0) {
            param("latitude", lat.toString())
            param("longitude", lon.toString())
        }
    }

    override fun parse(r: JSONObject): List<AppsSection> {
        val veryBestApps = ArrayList<AppsSection>()
        // The response must be a JSON array, and each element must be an object, or getJSONArray
        // and getJSONObject throw JSONException.
        val response = r.getJSONArray("response")
        for (i in 0 until response.length()) {
            val jsonObject = response.getJSONObject(i)
            val app = AppsSection.parse(jsonObject)
            veryBestApps.add(app)
        }
        return veryBestApps
    }
}
