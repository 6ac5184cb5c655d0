package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** An app's invite to several users, or its request with a message to one user. */
internal class AppsSendRequest private constructor(appId: Long, type: String) : WebApiRequest<Boolean>("apps.sendRequest") {

    constructor(appId: Long, userIds: List<Long>) : this(appId, "invite") {
        param("user_ids", userIds.joinToString(","))
    }

    constructor(appId: Long, userTo: Long, message: String, requestKey: String) : this(appId, "request") {
        param("user_id", userTo)
        param("text", message)
        param("key", requestKey)
    }

    init {
        param("app_id", appId)
        param("type", type)
    }

    /** The answer is the id of the sent request. */
    override fun parse(r: JSONObject) = r.getInt("response") != 0
}
