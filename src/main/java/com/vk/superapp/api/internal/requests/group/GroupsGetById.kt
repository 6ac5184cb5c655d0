/*
 * Fetches one community by id and parses the first element of the reply's "response" array; an
 * empty array makes getJSONObject(0) throw JSONException.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class GroupsGetById(groupId: Long) : WebApiRequest<WebGroup>("groups.getById") {
    init {
        param("group_id", groupId)
    }

    override fun parse(r: JSONObject): WebGroup = WebGroup.parse(r.getJSONArray("response").getJSONObject(0))
}
