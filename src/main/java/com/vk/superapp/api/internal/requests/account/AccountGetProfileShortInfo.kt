/*
 * Calls account.getProfileShortInfo with no parameters; the "response" object goes to
 * ProfileShortInfo.parse, and a missing one fails the request.
 */
package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AccountGetProfileShortInfo() : WebApiRequest<ProfileShortInfo>("account.getProfileShortInfo") {
    override fun parse(r: JSONObject): ProfileShortInfo = ProfileShortInfo.parse(r.getJSONObject("response"))
}
