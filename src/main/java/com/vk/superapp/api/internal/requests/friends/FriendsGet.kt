/*
 * Fetches one page of friends, with offset and count choosing the page, and asks for the
 * short-info fields.
 */
package com.vk.superapp.api.internal.requests.friends

import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class FriendsGet(offset: Int, count: Int) : WebApiRequest<List<WebUserShortInfo>>("friends.get") {
    init {
        param("offset", offset)
        param("count", count)
        param("fields", WebUserShortInfo.FIELDS)
    }

    /**
     * Builds a list as long as "items" and parses each element as WebUserShortInfo; an empty array
     * gives an empty list.
     */
    override fun parse(r: JSONObject): List<WebUserShortInfo> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebUserShortInfo.parse(a.getJSONObject(it)) } }
}
