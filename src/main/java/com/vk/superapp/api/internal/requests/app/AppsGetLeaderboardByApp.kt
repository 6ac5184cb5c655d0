/*
 * Loads an app's leaderboard through apps.getLeaderboardByApp, passing global and userResult as
 * given, and parses each response item as WebGameLeaderboard.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetLeaderboardByApp(appId: Long, global: Int, userResult: Int) : WebApiRequest<List<WebGameLeaderboard>>("apps.getLeaderboardByApp") {
    init {
        param("app_id", appId)
        param("global", global)
        param("user_result", userResult)
    }

    /**
     * Keeps the server's order; an empty items array yields an empty list.
     */
    override fun parse(r: JSONObject): List<WebGameLeaderboard> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { WebGameLeaderboard.parse(a.getJSONObject(it)) } }
}
