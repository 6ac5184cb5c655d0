/*
 * Calls account.needServicePolicy for an app id. A response of 1 parses as true and any other
 * integer as false.
 */
package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.internal.WebBoolApiRequest
import org.json.JSONObject

internal class NeedServicePolicyRequest(
    appId: Long
) : WebBoolApiRequest("account.needServicePolicy") {

    init {
        param("app_id", appId)
    }

    override fun parse(r: JSONObject) = r.getInt("response") == 1
}
