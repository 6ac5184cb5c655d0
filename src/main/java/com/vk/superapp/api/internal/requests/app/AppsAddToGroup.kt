/*
 * Calls apps.addToGroup; shouldSendPush goes as "send_push" "1" or "0", and the result is true
 * only for response 1.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class AppsAddToGroup(appId: Long, groupId: Long, shouldSendPush: Boolean) : WebBoolApiRequest("apps.addToGroup") {
    init {
        param("app_id", appId)
        param("group_id", groupId)
        param("send_push", shouldSendPush)
    }
}
