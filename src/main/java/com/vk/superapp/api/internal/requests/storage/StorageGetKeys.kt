/*
 * Lists one page of an app's storage keys, user-level or global, with offset and count choosing
 * the page; reply parsing is inherited.
 */
package com.vk.superapp.api.internal.requests.storage

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONArray

internal class StorageGetKeys(appId: Long, global: Boolean, offset: Int, count: Int) : WebApiRequest<JSONArray>("storage.getKeys") {
    init {
        param("app_id", appId)
        param("global", global)
        param("offset", offset)
        param("count", count)
    }
}
