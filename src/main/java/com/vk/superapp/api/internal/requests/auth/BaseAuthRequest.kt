/*
 * Base for auth Web API requests: it adds client_id, plus client_secret when given, allows calls
 * without user auth and passes the forceRemoveAccessToken flag on to the call builder.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.VKApiConfig
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.core.api.SuperMethodCall

internal abstract class BaseAuthRequest<T>(
    methodName: String,
    clientId: Int,
    clientSecret: String?,
) : WebApiRequest<T>(methodName) {
    protected var forceRemoveAccessToken = false

    init {
        addParam("client_id", clientId)
        clientSecret?.let { addParam("client_secret", it) }
        // This is on by default; a subclass can turn it off in its own init, which runs after this
        // one.
        forceRemoveAccessToken(true)
        setAllowNoAuth(true)
    }

    fun forceRemoveAccessToken(forceRemoveAccessToken: Boolean): BaseAuthRequest<T> {
        this.forceRemoveAccessToken = forceRemoveAccessToken
        return this
    }

    override fun createBaseCallBuilder(config: VKApiConfig): SuperMethodCall.Builder {
        return super.createBaseCallBuilder(config).forceRemoveAccessToken(forceRemoveAccessToken)
    }
}
