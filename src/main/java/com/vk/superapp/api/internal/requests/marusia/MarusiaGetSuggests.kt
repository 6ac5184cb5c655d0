/*
 * Fetches suggestions and parses each element of the reply's "response.items" array into an
 * AssistantSuggest, keeping their order.
 */
package com.vk.superapp.api.internal.requests.marusia

import com.vk.superapp.api.dto.assistant.AssistantSuggest
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class MarusiaGetSuggests() : WebApiRequest<List<AssistantSuggest>>("marusia.getSuggests") {
    override fun parse(r: JSONObject): List<AssistantSuggest> = r.getJSONObject("response").getJSONArray("items").let { a -> List(a.length()) { AssistantSuggest.parse(a.getJSONObject(it)) } }
}
