package com.vk.superapp.api.internal

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.core.api.SuperMethodCall
import io.reactivex.rxjava3.core.Single
import org.json.JSONException
import org.json.JSONObject

/**
 * One VK API method: collects its parameters, sends them through the manager and parses the
 * {"response": ...} answer. A null parameter value is left out.
 */
open class WebApiRequest<T>(private val method: String) : ApiCommand<T>() {
    private val params = LinkedHashMap<String, String>()
    private var allowNoAuth = false
    private var overriddenAccessToken: String? = null
    private var host: String? = null

    fun param(name: String, value: String?): WebApiRequest<T> = apply { if (value != null) params[name] = value }
    fun param(name: String, value: Int): WebApiRequest<T> = param(name, value.toString())
    fun param(name: String, value: Long): WebApiRequest<T> = param(name, value.toString())
    fun param(name: String, value: Boolean): WebApiRequest<T> = param(name, if (value) "1" else "0")

    fun addParam(name: String, value: String?): WebApiRequest<T> = param(name, value)
    fun addParam(name: String, value: Int): WebApiRequest<T> = param(name, value)

    fun allowNoAuth(): WebApiRequest<T> = setAllowNoAuth(true)

    /** Lets the request go out without a user session (client_id/client_secret identify the app). */
    fun setAllowNoAuth(allow: Boolean): WebApiRequest<T> = apply { allowNoAuth = allow }

    /** Sends this request under [accessToken] instead of the session's token; null keeps the session's. */
    fun overrideAuth(accessToken: String?, secret: String?): WebApiRequest<T> = apply {
        overriddenAccessToken = accessToken
        if (secret != null) params["secret"] = secret
    }

    /** Sends this request to [host] (a service of its own) instead of the API host. */
    fun overrideHost(host: String): WebApiRequest<T> = apply { this.host = host }

    fun toUiSingle(): Single<T & Any> = toUiObservable().singleOrError()

    /** The raw response value; requests with a typed answer override this. */
    @Suppress("UNCHECKED_CAST")
    open fun parse(r: JSONObject): T = r.get("response") as T

    open fun createBaseCallBuilder(config: VKApiConfig): SuperMethodCall.Builder = SuperMethodCall.Builder()
        .method(method)
        .args(params)
        .version(config.version)
        .overrideAuth(overriddenAccessToken)
        .host(host)

    override fun onExecute(manager: VKApiManager): T {
        // Without a user, only requests allowed to go without one or carrying the app's credentials go out.
        if (!allowNoAuth && "client_secret" !in params && overriddenAccessToken == null && manager.executor.accessToken.isEmpty()) {
            throw VKApiException("$method needs a signed-in user")
        }
        val answer = manager.executor.execute(createBaseCallBuilder(manager.config).build())
        return try {
            parse(answer)
        } catch (e: JSONException) {
            throw VKApiException("$method: unexpected answer: ${e.message}", e)
        }
    }
}
