/*
 * Asks what a given exchange token stands for, targeting the requesting client, and parses the
 * response object into VkAuthExchangeTokenInfo.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import org.json.JSONObject

internal class AuthGetExchangeTokenInfo(
    exchangeToken: String,
    clientId: Int,
    clientSecret: String?
) : BaseAuthRequest<VkAuthExchangeTokenInfo>(API_METHOD, clientId, clientSecret) {

    init {
        addParam("exchange_token", exchangeToken)
        // clientId is used twice: as the client credential passed to the base class and as
        // target_app_id.
        addParam("target_app_id", clientId)
        allowNoAuth()
    }

    override fun parse(r: JSONObject): VkAuthExchangeTokenInfo {
        val json = r.getJSONObject("response")
        // A missing response object throws a JSONException before parsing begins.
        return VkAuthExchangeTokenInfo.parse(json)
    }

    private companion object {
        const val API_METHOD = "auth.getExchangeTokenInfo"
    }
}
