/*
 * Asks whether the app may message the user from the community for the given intents, and parses
 * the "response" object into a WebGroupMessageStatus.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class GroupsIsMessagesAllowed(appId: Long, groupId: Long, userId: Long, intents: List<AppIntent>) : WebApiRequest<WebGroupMessageStatus>("groups.isMessagesAllowed") {
    init {
        param("app_id", appId)
        param("group_id", groupId)
        param("user_id", userId)
        // Intents go out as their value strings joined by commas.
        param("intents", intents.joinToString(",") { it.value })
    }

    override fun parse(r: JSONObject): WebGroupMessageStatus = WebGroupMessageStatus.parse(r.getJSONObject("response"))
}
