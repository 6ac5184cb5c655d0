/*
 * Sends a screen name to utils.resolveScreenName and parses "response" into a
 * ResolveScreenNameResult; a missing or non-object "response" throws JSONException.
 */
package com.vk.superapp.api.internal.requests.utils

import com.vk.superapp.api.dto.utils.ResolveScreenNameResult
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class UtilsResolveScreenName(screenName: String) : WebApiRequest<ResolveScreenNameResult>("utils.resolveScreenName") {
    init {
        param("screen_name", screenName)
    }

    override fun parse(r: JSONObject): ResolveScreenNameResult = ResolveScreenNameResult.parse(r.getJSONObject("response"))
}
