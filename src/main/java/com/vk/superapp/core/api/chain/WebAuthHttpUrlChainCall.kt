/*
 * Turns the OAuth host's reply to one form POST into a WebAuthAnswer or a VKWebAuthException;
 * SuperappApiManager.execute runs it and retries only on IOException.
 */
package com.vk.superapp.core.api.chain

import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.core.api.VKWebAuthException
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.api.models.WebAuthAnswer
import org.json.JSONObject

/**
 * Posts the signed web-auth form; the token is read under [accessTokenParameterName], an "error"
 * answer is thrown as [VKWebAuthException].
 */
class WebAuthHttpUrlChainCall(
    private val manager: SuperappApiManager,
    private val call: HttpUrlPostCall,
    private val accessTokenParameterName: String
) : ChainCall<WebAuthAnswer>() {

    override fun call(): WebAuthAnswer {
        // The reply text must be one JSON object, or JSONObject throws JSONException, which
        // execute does not retry.
        val json = JSONObject(manager.executor.post(call.url, call.body, call.timeout))
        if (json.has("error")) {
            throw VKWebAuthException(json.optString("error"), json.optString("error_description"))
        }
        // A missing token field throws JSONException; an empty or absent secret becomes null.
        return WebAuthAnswer(json.getString(accessTokenParameterName), json.optString("secret").ifEmpty { null })
    }
}
