/*
 * Calls apps.needShowAddToMainScreen for one app id and parses the "response" object as an
 * AddToMainScreenSuggestion.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AddToMainScreenSuggestion
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsNeedShowAddToMainScreen(appId: Long) : WebApiRequest<AddToMainScreenSuggestion>("apps.needShowAddToMainScreen") {
    init {
        param("app_id", appId)
    }

    override fun parse(r: JSONObject): AddToMainScreenSuggestion = AddToMainScreenSuggestion.parse(r.getJSONObject("response"))
}
