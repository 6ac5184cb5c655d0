/*
 * Fetches a VkEsiaSignature by posting the client id and secret as a form-encoded body straight to
 * the OAuth host's get_esia_signature path, rather than through an API method name, and parses the
 * JSON reply.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Asks the OAuth host to sign the request that starts an ESIA sign-in. */
internal class AuthGetEsiaSignature(private val oauthHost: String, private val clientId: Int, private val clientSecret: String) :
    ApiCommand<VkEsiaSignature>() {

    override fun onExecute(manager: VKApiManager): VkEsiaSignature {
        // The query string is built unsigned and carries the configured API version alongside
        // client_id and client_secret.
        val body = QueryStringGenerator.buildNotSignedQueryString(
            mapOf("client_id" to clientId.toString(), "client_secret" to clientSecret),
            manager.config.version,
            null,
            clientId
        ).toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        // The raw reply text goes into the JSONObject constructor, which throws JSONException on
        // text that is not a JSON object.
        return VkEsiaSignature.parse(JSONObject(manager.executor.post("https://$oauthHost/get_esia_signature", body)))
    }
}
