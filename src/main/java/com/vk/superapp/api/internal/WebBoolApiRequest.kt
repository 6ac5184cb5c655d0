package com.vk.superapp.api.internal

import org.json.JSONObject

/** A method that answers {"response": 1} on success. */
open class WebBoolApiRequest(method: String) : WebApiRequest<Boolean>(method) {
    override fun parse(r: JSONObject): Boolean = r.getInt("response") == 1
}
