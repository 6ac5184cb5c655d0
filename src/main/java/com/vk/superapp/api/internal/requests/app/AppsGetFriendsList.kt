/*
 * Pages through an app's friends list via apps.getFriendsList using offset and count, and parses
 * each item of response.items as WebUserShortInfo.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetFriendsList(appId: Long, offset: Int, count: Int) : WebApiRequest<List<WebUserShortInfo>>("apps.getFriendsList") {
    init {
        param("app_id", appId)
        param("offset", offset)
        param("count", count)
        // The requested field list comes from WebUserShortInfo.FIELDS, which keeps it next to the
        // parser that reads those fields.
        param("fields", WebUserShortInfo.FIELDS)
    }

    override fun parse(r: JSONObject): List<WebUserShortInfo> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebUserShortInfo.parse(a.getJSONObject(it)) } }
}
