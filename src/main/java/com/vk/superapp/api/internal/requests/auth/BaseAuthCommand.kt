/*
 * Base for auth commands that POST form-encoded parameters to a given URL and turn the raw
 * AuthAnswer into an AuthResult. Subclass init blocks add their own params after the base has
 * added client_id, client_secret and https. onExecute then appends version, language, device and
 * SDK params from the manager config and SuperappApiCore. It builds an unsigned query string and
 * sends it through SuperappApiManager with an OAuth chain call. The subclass's onAuthResponse
 * either returns the result or throws.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.chain.auth.OAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.core.api.SuperappApiManager
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.api.models.AuthAnswer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.LinkedHashMap

internal abstract class BaseAuthCommand(
    protected val url: String,
    clientId: Int,
    clientSecret: String?
) : ApiCommand<AuthResult>() {
    /**
     * The map keeps insertion order, so params are written in the order they were added; adding a
     * key again overwrites its value in its original position.
     */
    private val params: MutableMap<String, String> = LinkedHashMap()

    init {
        addParam("client_id", clientId.toString())
        clientSecret?.let { addParam("client_secret", it) }
        addParam("https", "1")
    }

    fun addParam(key: String, value: String): BaseAuthCommand {
        params[key] = value
        return this
    }

    @Throws(
        AuthExceptions.NeedValidationException::class,
        AuthExceptions.IncorrectLoginDataException::class,
        AuthExceptions.ExchangeTokenException::class,
        AuthExceptions.InvalidRequestException::class,
        AuthExceptions.BannedUserException::class,
        VKApiException::class,
        IOException::class,
        InterruptedException::class
    )
    /**
     * The manager is cast to SuperappApiManager, so any other VKApiManager fails with
     * ClassCastException; params added here come after the subclass's init params.
     */
    final override fun onExecute(manager: VKApiManager): AuthResult {
        val sManager = manager as SuperappApiManager
        val config: VKApiConfig = sManager.config
        addParam("v", config.version)
        addParam("lang", config.lang)
        // device_id is left out when the device id is empty; external_device_id and service_group
        // are added only when non-null.
        if (config.deviceId.value.isNotEmpty()) {
            addParam("device_id", config.deviceId.value)
        }
        config.externalDeviceId.value?.let { addParam("external_device_id", it) }
        SuperappApiCore.serviceGroup?.let { addParam("service_group", it) }
        addParam("sak_version", SuperappApiCore.sakVersion)
        // accessToken is null unless a subclass overrides it.
        val postRequestParams = QueryStringGenerator.buildNotSignedQueryString(
            params, manager.config.version, accessToken, manager.config.appId
        )
        // The timeout and retry count are read from the debug config on each execution.
        val timeout = SuperappApiCore.debugConfig().authTimeout
        val retryLimit = SuperappApiCore.debugConfig().authRetryCount
        val requestBody = postRequestParams.toRequestBody(
            "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
        )
        val call = HttpUrlPostCall(
            url,
            timeout,
            retryLimit,
            requestBody
        )

        return onAuthResponse(
            sManager.execute(
                call,
                OAuthHttpUrlChainCall(
                    manager,
                    sManager.executor,
                    call
                )
            )
        )
    }

    protected open val accessToken: String?
        get() = null

    @Throws(Exception::class)
    abstract fun onAuthResponse(authAnswer: AuthAnswer): AuthResult
}
