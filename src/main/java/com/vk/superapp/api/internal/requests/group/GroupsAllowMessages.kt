/*
 * Sends groups.allowMessages for an app, a community and a list of intents, with an optional key.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.internal.WebBoolApiRequest

internal class GroupsAllowMessages(appId: Long, groupId: Long, intents: List<AppIntent>, key: String?) : WebBoolApiRequest("groups.allowMessages") {
    init {
        param("app_id", appId)
        param("group_id", groupId)
        // Intents are sent as their value strings joined by commas, and an empty list sends an
        // empty string.
        param("intents", intents.joinToString(",") { it.value })
        param("key", key)
    }
}
