/*
 * Fetches a page of notifications from a nextFrom cursor and parses "response" into an
 * AppsNotificationsGetResponse.
 */
package com.vk.superapp.api.internal.requests.notification

import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsNotificationsGet(nextFrom: String?, count: Int, markAsViewedBeforeTime: Int, markAsViewedAfter: Boolean, startTime: Int?) : WebApiRequest<AppsNotificationsGetResponse>("apps.getNotifications") {
    init {
        param("start_from", nextFrom)
        param("count", count)
        param("mark_as_viewed_before", markAsViewedBeforeTime)
        param("mark_as_viewed", markAsViewedAfter)
        // start_time is left out when startTime is null, unlike start_from, which is handed to
        // param even when nextFrom is null.
        startTime?.let { param("start_time", it) }
    }

    override fun parse(r: JSONObject): AppsNotificationsGetResponse = AppsNotificationsGetResponse.parse(r.getJSONObject("response"))
}
