package com.vk.superapp.core

import android.app.Application
import com.vk.superapp.core.api.ApiProvider
import java.io.File

/**
 * Settings of the superapp SDK: where its API manager comes from and the hosts and timeouts of
 * [DebugConfig].
 */
class SuperappConfig private constructor(
    val apiProvider: ApiProvider,
    val debugConfig: DebugConfig,
    val serviceGroup: String?,
    val appInfo: AppInfo?,
    val externalDir: File?,
    val browserConfig: BrowserConfig
) {
    /** The service group the app's requests carry (service_group), by the app's package. */
    fun interface ServiceGroupMapProvider {
        fun getServiceGroups(): Map<String, String>
    }

    /** The host app's name, id and version, for the mini apps it opens. */
    data class AppInfo(val appName: String, val appId: String, val appVersion: String)

    /** How the SDK's browser runs mini apps: whether it keeps their web views between openings. */
    data class BrowserConfig(val cacheMiniApps: Boolean = true)

    /**
     * [debugOAuthHost] and [debugApiHost] are the OAuth and API hosts (the production ones by
     * default); [authTimeout] is in ms. [staticHost] serves the VK pages (sign-up, terms);
     * [addDebugCountry] adds a test country to the sign-up's list; [enableVKCLogs] turns the SDK's
     * logs on.
     */
    data class DebugConfig(
        val debugOAuthHost: String = DEFAULT_OAUTH_HOST,
        val debugApiHost: String = DEFAULT_API_HOST,
        val authTimeout: Long = 15_000L,
        val authRetryCount: Int = 1,
        val addDebugCountry: Boolean = false,
        val staticHost: String = DEFAULT_STATIC_HOST,
        val enableVKCLogs: Boolean = false
    )

    class Builder(private val app: Application) {
        private var apiProvider: ApiProvider? = null
        private var debugConfig = DebugConfig()
        private var serviceGroup: String? = null
        private var appInfo: AppInfo? = null
        private var externalDir: File? = null
        private var browserConfig = BrowserConfig()

        fun setApiProvider(apiProvider: ApiProvider) = apply { this.apiProvider = apiProvider }
        fun setDebugConfig(debugConfig: DebugConfig) = apply { this.debugConfig = debugConfig }
        fun setApplicationInfo(appInfo: AppInfo) = apply { this.appInfo = appInfo }
        fun setExternalDir(externalDir: File) = apply { this.externalDir = externalDir }
        fun setBrowserConfig(browserConfig: BrowserConfig) = apply { this.browserConfig = browserConfig }

        /** Takes the service group of this app's package from [provider], if it names one. */
        fun optServiceGroupMapProvider(provider: ServiceGroupMapProvider) = apply {
            provider.getServiceGroups()[app.packageName]?.let { serviceGroup = it }
        }

        fun build() = SuperappConfig(
            requireNotNull(apiProvider) { "An api provider is needed for ${app.packageName}" },
            debugConfig,
            serviceGroup,
            appInfo,
            externalDir,
            browserConfig
        )
    }

    companion object {
        const val DEFAULT_OAUTH_HOST = "oauth.vk.com"
        const val DEFAULT_API_HOST = "api.vk.com"
        const val DEFAULT_STATIC_HOST = "id.vk.com"
    }
}
