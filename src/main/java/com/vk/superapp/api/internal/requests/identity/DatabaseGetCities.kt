package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Cities of a country matching [query]; the app credentials let it go out without a user. */
internal class DatabaseGetCities(country: Int, query: String?, appId: Int? = null, appSecret: String? = null) :
    WebApiRequest<List<WebCity>>("database.getCities") {
    init {
        param("country_id", country)
        param("q", query)
        if (appId != null) {
            param("client_id", appId)
            param("client_secret", appSecret)
            allowNoAuth()
        }
    }

    override fun parse(r: JSONObject): List<WebCity> =
        r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebCity.parse(a.getJSONObject(it)) } }
}
