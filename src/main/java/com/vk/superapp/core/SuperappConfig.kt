package com.vk.superapp.core

import android.app.Application
import com.vk.superapp.core.api.ApiProvider

/**
 * Settings of the superapp SDK: where its API manager comes from and the hosts and timeouts of
 * [DebugConfig].
 */
class SuperappConfig private constructor(
    val apiProvider: ApiProvider,
    val debugConfig: DebugConfig,
    val serviceGroup: String?
) {
    /**
     * [debugOAuthHost] and [debugApiHost] are the OAuth and API hosts (the production ones by
     * default); [authTimeout] is in ms.
     */
    data class DebugConfig(
        val debugOAuthHost: String = DEFAULT_OAUTH_HOST,
        val debugApiHost: String = DEFAULT_API_HOST,
        val authTimeout: Long = 15_000L,
        val authRetryCount: Int = 1
    )

    class Builder(private val app: Application) {
        private var apiProvider: ApiProvider? = null
        private var debugConfig = DebugConfig()
        private var serviceGroup: String? = null

        fun setApiProvider(apiProvider: ApiProvider) = apply { this.apiProvider = apiProvider }
        fun setDebugConfig(debugConfig: DebugConfig) = apply { this.debugConfig = debugConfig }

        fun build() = SuperappConfig(
            requireNotNull(apiProvider) { "An api provider is needed for ${app.packageName}" },
            debugConfig,
            serviceGroup
        )
    }

    companion object {
        const val DEFAULT_OAUTH_HOST = "oauth.vk.com"
        const val DEFAULT_API_HOST = "api.vk.com"
    }
}
