/*
 * Posts the chain call's form to its URL through the OkHttp executor, with the call's own timeout,
 * and parses the reply text into an AuthAnswer; errors from the post itself pass out unchanged.
 */
package com.vk.superapp.api.chain.auth

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.api.chain.ChainCall
import com.vk.superapp.core.api.models.AuthAnswer
import org.json.JSONException
import org.json.JSONObject

/** Posts an OAuth-host form and reads the answer as an [AuthAnswer]. */
class OAuthHttpUrlChainCall(
    private val manager: VKApiManager,
    private val executor: OkHttpExecutor,
    private val call: HttpUrlPostCall
) : ChainCall<AuthAnswer>() {

    override fun call(): AuthAnswer {
        val text = executor.post(call.url, call.body, call.timeout)
        return try {
            AuthAnswer.parse(JSONObject(text))
        } catch (e: JSONException) {
            // A JSON error from the constructor or from parse becomes a VKApiException naming the
            // URL and app id, with the cause kept.
            throw VKApiException("${call.url}: the answer is not JSON (app ${manager.config.appId})", e)
        }
    }
}
