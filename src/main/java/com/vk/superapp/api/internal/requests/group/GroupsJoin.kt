/*
 * Joins a community; the unsure flag, refer, video id, owner id and invite code are sent alongside
 * the group id as given.
 */
package com.vk.superapp.api.internal.requests.group

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class GroupsJoin(groupId: Long, unsure: Boolean, refer: String?, videoId: Int, ownerId: Long, inviteCode: String?) : WebBoolApiRequest("groups.join") {
    init {
        param("group_id", groupId)
        param("unsure", unsure)
        param("refer", refer)
        param("video_id", videoId)
        param("owner_id", ownerId)
        param("invite_code", inviteCode)
    }
}
