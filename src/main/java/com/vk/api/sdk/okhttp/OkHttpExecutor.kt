package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.core.api.SuperMethodCall
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends API method calls and OAuth-host forms over OkHttp and holds the user's credentials.
 */
class OkHttpExecutor(private val config: VKApiConfig) {
    @Volatile
    var accessToken: String = ""
        private set

    @Volatile
    var secret: String? = null
        private set

    private val client = OkHttpClient()

    fun setCredentials(accessToken: String, secret: String?) {
        this.accessToken = accessToken
        this.secret = secret
    }

    /**
     * POSTs the call to https://{apiHost}/method/{name} and returns the answer's JSON; an
     * {"error": {...}} answer is thrown as [VKApiExecutionException].
     */
    @Throws(VKApiException::class, IOException::class)
    fun execute(call: SuperMethodCall): JSONObject {
        val form = FormBody.Builder()
        call.args.forEach { (key, value) -> form.add(key, value) }
        form.add("v", call.version)
        form.add("lang", config.lang)
        config.deviceId.value.takeIf { it.isNotEmpty() }?.let { form.add("device_id", it) }
        val token = if (call.forceRemoveAccessToken) null else call.accessToken ?: accessToken
        if (!token.isNullOrEmpty()) form.add("access_token", token)
        val text = post("https://${call.host ?: config.apiHost}/method/${call.method}", form.build())
        val json = try {
            JSONObject(text)
        } catch (e: JSONException) {
            throw VKApiException("${call.method}: the answer is not JSON", e)
        }
        json.optJSONObject("error")?.let { throw VKApiExecutionException.parse(it, call.method) }
        return json
    }

    /**
     * POSTs [body] to [url] and returns the answer's text whatever its HTTP status (the OAuth host
     * answers errors with 4xx and a JSON body).
     */
    @Throws(IOException::class)
    fun post(url: String, body: RequestBody, timeoutMs: Long = 0): String {
        val request = Request.Builder().url(resolveHost(url)).post(body).build()
        val callClient = if (timeoutMs > 0) client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build() else client
        callClient.newCall(request).execute().use { response ->
            return response.body?.string() ?: throw IOException("Empty answer from $url")
        }
    }

    companion object {
        /**
         * System property that points the API and OAuth hosts at another base URL, e.g.
         * -Dvk.api.url=http://127.0.0.1:8123 for the local VK API replacement. Unset: the hosts
         * stay as configured.
         */
        const val HOST_PROPERTY = "vk.api.url"

        fun resolveHost(url: String): String {
            val base = System.getProperty(HOST_PROPERTY)?.trimEnd('/') ?: return url
            return url.replaceFirst(Regex("^https?://[^/]+"), base)
        }
    }
}
