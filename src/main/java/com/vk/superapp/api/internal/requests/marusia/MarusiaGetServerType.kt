/*
 * Upper-cases the reply's "type" string and looks it up as a MarusiaServerType name, so "abc" is
 * looked up as ABC. An unknown name makes valueOf throw IllegalArgumentException.
 */
package com.vk.superapp.api.internal.requests.marusia

import com.vk.superapp.api.dto.assistant.MarusiaServerType
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class MarusiaGetServerType() : WebApiRequest<MarusiaServerType>("marusia.getServerType") {
    override fun parse(r: JSONObject): MarusiaServerType = MarusiaServerType.valueOf(r.getJSONObject("response").getString("type").uppercase())
}
