/*
 * Sends a method the caller chooses. The builder collects a URL, a method name and params, and
 * build() uses the URL's authority as the host.
 */
package com.vk.superapp.api.internal.requests.common

import android.net.Uri
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** A method a mini app names itself, sent to the host of its URL; the whole answer is returned. */
internal class CustomApiRequest private constructor(host: String, method: String, params: Map<String, String>?) :
    WebApiRequest<JSONObject>(method) {

    init {
        overrideHost(host)
        params?.forEach { (name, value) -> param(name, value) }
    }

    override fun parse(r: JSONObject) = r

    class Builder private constructor(private val url: String) {
        /**
         * Stays empty unless withMethodName is called, and build() does not check it.
         */
        private var method = ""
        private var params: Map<String, String>? = null

        fun withMethodName(method: String) = apply { this.method = method }
        fun withParams(params: Map<String, String>?) = apply { this.params = params }
        /**
         * A URL without an authority, such as a bare path, makes checkNotNull throw
         * IllegalStateException.
         */
        fun build() = CustomApiRequest(checkNotNull(Uri.parse(url).authority) { "No host in $url" }, method, params)

        companion object {
            fun fromUrl(url: String) = Builder(url)
        }
    }
}
