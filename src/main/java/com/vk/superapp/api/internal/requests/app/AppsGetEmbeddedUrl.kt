/*
 * Asks apps.getEmbeddedUrl for an app's view URL, given a URL, owner id and ref, and wraps
 * response.view_url in WebAppEmbeddedUrl.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetEmbeddedUrl(appId: Long, url: String, ownerId: Long, ref: String?) : WebApiRequest<WebAppEmbeddedUrl>("apps.getEmbeddedUrl") {
    init {
        param("app_id", appId)
        param("url", url)
        param("owner_id", ownerId)
        param("ref", ref)
    }

    /**
     * getString throws JSONException when view_url is absent.
     */
    override fun parse(r: JSONObject): WebAppEmbeddedUrl = WebAppEmbeddedUrl(r.getJSONObject("response").getString("view_url"))
}
