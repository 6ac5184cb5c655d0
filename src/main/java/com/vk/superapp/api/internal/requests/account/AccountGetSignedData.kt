/*
 * Base class for account requests that return signed data. Each subclass supplies the API method
 * and the response field that holds the data. Every request sends app_id, and parse pairs that
 * field with the sign.
 */
package com.vk.superapp.api.internal.requests.account

import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

abstract class AccountGetSignedData(
    appId: Long,
    method: String,
    private val dataField: String
) : WebApiRequest<AccountSignedResponse>(method) {

    init {
        param("app_id", appId)
    }

    override fun parse(r: JSONObject): AccountSignedResponse {
        val response = r.getJSONObject("response")
        // A missing sign still parses, because optString supplies a default, but a missing data
        // field makes getString throw JSONException.
        val sign = response.optString("sign")
        val data = response.getString(dataField)
        return AccountSignedResponse(sign, data)
    }

}
