package com.vk.superapp.api.core

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL

/**
 * The superapp SDK's API state: the manager that runs requests, the app credentials and the hosts,
 * all read from the [SuperappConfig] given to [init].
 */
object SuperappApiCore {
    const val SAK_VERSION = "1.0"

    @Volatile
    private var config: SuperappConfig? = null

    fun init(config: SuperappConfig) {
        this.config = config
    }

    private val requireConfig: SuperappConfig
        get() = checkNotNull(config) { "SuperappApiCore.init was not called" }

    val apiManager: VKApiManager get() = requireConfig.apiProvider.manager

    val apiConfig: VKApiConfig get() = apiManager.config

    @get:JvmName("apiAppId")
    val apiAppId: Int get() = apiConfig.appId

    fun getApiAppId(): Int = apiAppId

    val apiAppSecret: String get() = apiConfig.clientSecret

    val oauthHost: String get() = requireConfig.debugConfig.debugOAuthHost

    val isLoggedIn: Boolean get() = apiManager.executor.accessToken.isNotEmpty()

    @get:JvmName("serviceGroup")
    val serviceGroup: String? get() = requireConfig.serviceGroup

    fun getServiceGroup(): String? = serviceGroup

    @get:JvmName("sakVersion")
    val sakVersion: String get() = SAK_VERSION

    fun getSakVersion(): String = sakVersion

    fun debugConfig(): SuperappConfig.DebugConfig = requireConfig.debugConfig

    /**
     * The bytes at [url] (http(s), file, ...), read on the io scheduler.
     */
    fun loadFromUrl(url: String): Observable<ByteArray> =
        Observable.fromCallable { URL(url).openStream().use { it.readBytes() } }.subscribeOn(Schedulers.io())
}
