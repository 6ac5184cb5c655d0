/*
 * Calls appWidgets.getPreview with group, app, widget code and type; the inherited parse returns
 * the raw "response" value.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppWidgetGetPreview(groupId: Long, appId: Long, code: String, type: String) : WebApiRequest<JSONObject>("appWidgets.getPreview") {
    init {
        param("group_id", groupId)
        param("app_id", appId)
        param("code", code)
        param("type", type)
    }
}
