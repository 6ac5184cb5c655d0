/*
 * Reads the need_onboarding flag from the "response" object; getBoolean throws JSONException if
 * the flag is missing.
 */
package com.vk.superapp.api.internal.requests.marusia

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class MarusiaGetOnboarding() : WebApiRequest<Boolean>("marusia.getOnboarding") {
    override fun parse(r: JSONObject): Boolean = r.getJSONObject("response").getBoolean("need_onboarding")
}
