/*
 * Calls users.get for one user id and returns the first element of the "response" array; an empty
 * array fails.
 */
package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class UsersGetInfoJson(userId: Long) : WebApiRequest<JSONObject>("users.get") {
    init {
        param("user_ids", userId)
    }

    override fun parse(r: JSONObject): JSONObject = r.getJSONArray("response").getJSONObject(0)
}
