/*
 * Asks whether the given user is a member of the given community.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class GroupsIsMember(groupId: Long, userId: Long) : WebBoolApiRequest("groups.isMember") {
    init {
        param("group_id", groupId)
        param("user_id", userId)
    }
}
