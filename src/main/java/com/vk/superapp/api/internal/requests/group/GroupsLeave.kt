/*
 * Leaves the community with the given id.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class GroupsLeave(groupId: Long) : WebBoolApiRequest("groups.leave") {
    init {
        param("group_id", groupId)
    }
}
