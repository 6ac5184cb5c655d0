package com.vk.superapp.api.internal.requests.storage

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONArray

/** The values of [keys] in the app's storage (the user's, or the app's own with [global]). */
internal class StorageGet(keys: Array<String>, appId: Long, global: Boolean) : WebApiRequest<JSONArray>("storage.get") {
    init {
        param("keys", keys.joinToString(","))
        param("app_id", appId)
        param("global", global)
    }
}
