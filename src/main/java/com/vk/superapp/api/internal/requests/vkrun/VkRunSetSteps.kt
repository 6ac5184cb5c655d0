/*
 * Builds the vkRun.setSteps call from device and manual step and distance counts, the ref and the
 * manual-data flag, and reads the totals back from the response object.
 */
package com.vk.superapp.api.internal.requests.vkrun

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Today's steps and distance, from the device and from manual sources apart. */
internal class VkRunSetSteps(
    steps: Int,
    distanceKm: Float,
    stepsFromManualSource: Int,
    distanceKmFromManualSource: Float,
    ref: String,
    canSendManualData: Boolean
) : WebApiRequest<VkRunSetSteps.VkRunStepsResponse>("vkRun.setSteps") {

    data class VkRunStepsResponse(val steps: Int, val distanceKm: Float)

    init {
        param("steps", steps)
        /**
         * Distances go as decimal text (3.5f is sent as "3.5"), while step counts stay Int.
         */
        param("distance", distanceKm.toString())
        param("manual_steps", stepsFromManualSource)
        param("manual_distance", distanceKmFromManualSource.toString())
        param("ref", ref)
        param("can_send_manual_data", canSendManualData)
    }

    override fun parse(r: JSONObject): VkRunStepsResponse {
        val response = r.getJSONObject("response")
        // A missing response object, steps key or distance key throws JSONException; distance is
        // read as a Double and narrowed to Float.
        return VkRunStepsResponse(response.getInt("steps"), response.getDouble("distance").toFloat())
    }
}
