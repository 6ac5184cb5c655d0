/*
 * Declares an explore.getWidgetsTest request with no parameters whose reply parsing is inherited.
 */
package com.vk.superapp.api.internal.requests.explore

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class ExploreGetWidgetsTest() : WebApiRequest<JSONObject>("explore.getWidgetsTest")
