/*
 * Fetches one app through apps.get and returns the first entry of response.items as a
 * WebApiApplication.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGet(appId: Long, ref: String?) : WebApiRequest<WebApiApplication>("apps.get") {
    init {
        param("app_id", appId)
        param("ref", ref)
    }

    /**
     * An empty items array makes getJSONObject(0) throw JSONException, and any entries after the
     * first are ignored.
     */
    override fun parse(r: JSONObject): WebApiApplication = WebApiApplication.parse(r.getJSONObject("response").getJSONArray("items").getJSONObject(0))
}
