/*
 * Sends an app's payload string to a community, together with a time value passed unchanged.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class GroupsSendPayload(appId: Long, groupId: Long, payload: String, time: Long) : WebBoolApiRequest("groups.sendPayload") {
    init {
        param("app_id", appId)
        param("group_id", groupId)
        param("payload", payload)
        param("time", time)
    }
}
