/*
 * Fetches short info for several users in one call, with the ids joined by commas. It parses each
 * "response" element into a WebUserShortInfo in reply order.
 */
package com.vk.superapp.api.internal.requests.users

import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class UsersGetByIdShortInfo(userIds: List<Long>) : WebApiRequest<List<WebUserShortInfo>>("users.get") {
    init {
        param("user_ids", userIds.joinToString(","))
        param("fields", WebUserShortInfo.FIELDS)
    }

    override fun parse(r: JSONObject): List<WebUserShortInfo> = r.getJSONArray("response").let { a -> List(a.length()) { WebUserShortInfo.parse(a.getJSONObject(it)) } }
}
