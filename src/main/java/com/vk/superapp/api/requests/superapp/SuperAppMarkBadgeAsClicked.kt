/*
 * Marks the badge with the given uid as clicked and returns the badge info parsed from the
 * response.
 */
package com.vk.superapp.api.requests.superapp

import com.vk.superapp.api.dto.app.catalog.parseBadgeInfo
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class SuperAppMarkBadgeAsClicked(uid: String) : WebApiRequest<BadgeInfo>("superApp.markBadgeAsClicked") {
    init {
        param("uid", uid)
    }

    /**
     * If parseBadgeInfo yields null, checkNotNull throws IllegalStateException rather than
     * returning a value.
     */
    override fun parse(r: JSONObject): BadgeInfo = checkNotNull(parseBadgeInfo(r.getJSONObject("response")))
}
