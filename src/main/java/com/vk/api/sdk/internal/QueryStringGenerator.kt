/*
 * Both builders go through buildQuery, so parameter order and the v, access_token and client_id
 * rules match; only the signed one appends sig.
 */
package com.vk.api.sdk.internal

import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Builds the form bodies of the OAuth-host calls: the params, the API version, the access token
 * (or, without one, the app id as client_id) and, for signed calls, sig = md5(path?query + secret).
 */
object QueryStringGenerator {

    fun buildSignedQueryString(
        path: String,
        params: Map<String, String?>,
        version: String,
        accessToken: String?,
        secret: String?,
        appId: Int
    ): String {
        val query = buildQuery(params, version, accessToken, appId)
        if (secret.isNullOrEmpty()) return query
        // The hash covers the URL-decoded query while the body keeps it encoded; sig is appended
        // after hashing.
        return "$query&sig=${md5("$path?${decoded(query)}$secret")}"
    }

    fun buildNotSignedQueryString(
        params: Map<String, String>,
        version: String,
        accessToken: String?,
        appId: Int
    ): String = buildQuery(params, version, accessToken, appId)

    private fun buildQuery(params: Map<String, String?>, version: String, accessToken: String?, appId: Int): String {
        val all = LinkedHashMap<String, String>()
        // Null values are dropped; insertion order is kept so the hashed text matches the body.
        params.forEach { (key, value) -> if (value != null) all[key] = value }
        // A caller-given v wins over the version argument.
        all.getOrPut("v") { version }
        // A non-empty token overwrites any given access_token and skips appId; otherwise a given
        // client_id beats appId.
        if (!accessToken.isNullOrEmpty()) all["access_token"] = accessToken else all.getOrPut("client_id") { appId.toString() }
        return all.entries.joinToString("&") { "${encode(it.key)}=${encode(it.value)}" }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun decoded(query: String) = query.split("&").joinToString("&") { java.net.URLDecoder.decode(it, "UTF-8") }

    /**
     * Two lowercase hex digits per digest byte, 32 characters in all.
     */
    private fun md5(value: String) = MessageDigest.getInstance("MD5").digest(value.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
