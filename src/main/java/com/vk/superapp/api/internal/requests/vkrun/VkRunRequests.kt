/*
 * VkRunImport serializes step-counter days to a JSON array string and reads back an array of the
 * same type. The secondary constructor fixes the method to vkRun.import and adds the manual-data
 * flag. VkRunBulkImport uses the primary constructor with vkRun.bulkImport and sends no flag.
 */
package com.vk.superapp.api.internal.requests.vkrun

import com.vk.superapp.api.dto.vkrun.StepCounterInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONArray
import org.json.JSONObject

/** Sends days of steps; the answer is the days as the server stored them. */
internal open class VkRunImport(
    method: String,
    stepCounterInfoList: List<StepCounterInfo>,
    ref: String
) : WebApiRequest<List<StepCounterInfo>>(method) {

    /**
     * The init block runs before this body, so data and ref are added before can_send_manual_data.
     */
    constructor(stepCounterInfoList: List<StepCounterInfo>, ref: String, canSendManualData: Boolean) :
        this("vkRun.import", stepCounterInfoList, ref) {
        param("can_send_manual_data", canSendManualData)
    }

    init {
        // Each day is converted with toJson, and an empty list sends "[]".
        param("data", JSONArray(stepCounterInfoList.map { it.toJson() }).toString())
        param("ref", ref)
    }

    override fun parse(r: JSONObject): List<StepCounterInfo> =
        r.getJSONArray("response").let { a -> List(a.length()) { StepCounterInfo.parse(a.getJSONObject(it)) } }
}

internal class VkRunBulkImport(stepCounterInfoList: List<StepCounterInfo>, ref: String) :
    VkRunImport("vkRun.bulkImport", stepCounterInfoList, ref)
