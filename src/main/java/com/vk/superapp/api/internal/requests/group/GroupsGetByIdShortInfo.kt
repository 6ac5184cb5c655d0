/*
 * Fetches a community by id in short form and also asks for the is_member field. It parses only
 * the first element of the "response" array into a WebGroupShortInfo.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class GroupsGetByIdShortInfo(groupId: Long) : WebApiRequest<WebGroupShortInfo>("groups.getById") {
    init {
        param("group_id", groupId)
        param("fields", "is_member")
    }

    override fun parse(r: JSONObject): WebGroupShortInfo = WebGroupShortInfo.parse(r.getJSONArray("response").getJSONObject(0))
}
