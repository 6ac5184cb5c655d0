package com.vk.auth.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.api.sdk.VKApiConfig
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.internal.VkConnectCommonConfig
import com.vk.core.utils.newtork.NetworkManager
import com.vk.superapp.api.dto.account.ProfileShortInfo
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** The client auth of the app: set up by [init], it knows the signed-in user and opens the passport. */
object VkClientAuthLib {
    private lateinit var config: VkClientAuthLibConfig

    val authModel: VkClientAuthModel get() = config.authModel

    fun init(config: VkClientAuthLibConfig) {
        this.config = config
        NetworkManager.init(config.appContext)
        AuthLibBridge.init(
            VkConnectCommonConfig(
                appContext = config.appContext,
                authActivityClass = VkClientAuthActivity::class.java,
                signUpModel = config.authModel,
                signUpStrategyInfo = VkSignUpStrategyInfo(config.signUpScreenOrder),
                usersStore = config.usersStore,
                okAppKeyProvider = config.okAppKeyProvider,
                clientInfo = config.clientUiInfo,
                enableLogs = config.enableLogs,
                uiManager = config.uiManager,
                libverifyControllerProvider = config.libverifyControllerProvider ?: object : LibverifyControllerProvider {},
                silentTokenExchanger = config.silentTokenExchanger ?: object : VkSilentTokenExchanger {}
            )
        )
        config.rxErrorHandler?.let(RxJavaPlugins::setErrorHandler)
    }

    /** Opens the signed-in user's passport (account page) in the auth activity. */
    fun openPassport(context: Context) = context.startActivity(
        Intent(context, AuthLibBridge.authActivityClass).putExtra(DefaultAuthActivity.KEY_OPEN_PASSPORT, true).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    )

    /** The signed-in user's profile as last loaded. */
    fun getProfileInfo(): ProfileShortInfo? = config.clientStorage.getProfileInfo()

    fun getClientStorage(): VkClientStorage = config.clientStorage

    fun addAuthCallback(callback: VkClientAuthCallback) = AuthLib.addAuthCallback(callback)

    fun removeAuthCallback(callback: VkClientAuthCallback) = AuthLib.removeAuthCallback(callback)

    fun getVkUiHost(): String = config.vkUiHost

    fun getLegalInfo(): VkClientLegalInfo = config.legalInfo

    fun isNeedCookiesForService(): Boolean = config.needCookiesForService

    fun getApiConfig(): VKApiConfig = config.authModel.apiManager.config

    /** After a sign-in, forgets the mark of a token the API refused: this app keeps no such mark. */
    @Suppress("UNUSED_PARAMETER")
    fun setBadAccessTokenRemoved(context: Context) = Unit
}
