/*
 * Fetches capabilities for a tts type and returns the "response" value as text.
 */
package com.vk.superapp.api.internal.requests.marusia

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class MarusiaGetCapabilities(ttsType: String) : WebApiRequest<String>("marusia.getCapabilities") {
    init {
        param("tts_type", ttsType)
    }

    /**
     * toString works on objects, arrays and plain values alike.
     */
    override fun parse(r: JSONObject): String = r.get("response").toString()
}
