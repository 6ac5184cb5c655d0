package com.vk.superapp.api.internal.requests.users

import com.vk.superapp.api.VkGender
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.dto.common.VkList
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** Finds the account to restore among users matching the filters. */
internal class UsersRestoreSearch(
    query: String?,
    limit: Int,
    offset: Int,
    countryId: Int,
    cityId: Int,
    gender: VkGender,
    ageFrom: Int,
    ageTo: Int,
    relationsStatus: VkRelation
) : WebApiRequest<VkList<WebUserShortInfo>>("users.restoreSearch") {
    init {
        param("q", query)
        // Several wire names differ from the constructor's names: limit goes as count, countryId
        // as country, gender as sex and relationsStatus as status.
        param("count", limit)
        param("offset", offset)
        param("country", countryId)
        param("city", cityId)
        param("sex", gender.value)
        param("age_from", ageFrom)
        param("age_to", ageTo)
        param("status", relationsStatus.value)
        param("fields", WebUserShortInfo.FIELDS)
    }

    /**
     * Parses every item into WebUserShortInfo and returns them with the total count.
     */
    override fun parse(r: JSONObject): VkList<WebUserShortInfo> {
        val response = r.getJSONObject("response")
        val items = response.getJSONArray("items")
        // The VkList total is "response.count" as sent, kept apart from how many items were
        // parsed.
        return VkList(List(items.length()) { WebUserShortInfo.parse(items.getJSONObject(it)) }, response.getInt("count"))
    }
}
