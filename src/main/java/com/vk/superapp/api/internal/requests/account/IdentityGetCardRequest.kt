package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class IdentityGetCardRequest() : WebApiRequest<WebIdentityCardData>("identity.getCard") {
    override fun parse(r: JSONObject): WebIdentityCardData = WebIdentityCardData.parse(r.getJSONObject("response"))
}
