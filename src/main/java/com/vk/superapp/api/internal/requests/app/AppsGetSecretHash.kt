/*
 * Calls apps.getSecretHash for an app and a nullable request id, and parses the "response" object
 * as AppsSecretHash.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetSecretHash(appId: Long, requestId: String?) : WebApiRequest<AppsSecretHash>("apps.getSecretHash") {
    init {
        param("app_id", appId)
        param("request_id", requestId)
    }

    override fun parse(r: JSONObject): AppsSecretHash = AppsSecretHash.parse(r.getJSONObject("response"))
}
