/*
 * Keeps one process-wide configuration and exposes its parts as properties, so the rest of the
 * auth code reads its settings from one place. init must run before any property other than
 * phoneValidationManager is read, because config is lateinit and each getter goes through it;
 * reading earlier throws UninitializedPropertyAccessException. Most properties forward to config
 * on every read, so a later init changes what they return. credentialsManager and
 * silentTokenExchanger are lazy and keep the value taken from the config present at their first
 * access.
 */
package com.vk.auth.internal

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.superapp.core.utils.VKCLogger

@Suppress("MemberVisibilityCanBePrivate")
internal object AuthLibBridge {

    private lateinit var config: VkConnectCommonConfig

    fun currentConfig() = config

    val appContext: Context
        get() = config.appContext
    val authActivityClass: Class<out DefaultAuthActivity>
        get() = config.authActivityClass
    val authConfigModifier: (AuthConfig) -> AuthConfig
        get() = config.authConfigModifier
    val authStatSender: AuthStatSender?
        get() = config.authStateSender

    val credentialsManager: VkCredentialsManager by lazy { config.credentialsManager }
    val oAuthManager: VkOAuthManager
        get() = config.oAuthManager
    val okAppKeyProvider: VkOkAppKeyProvider
        get() = config.okAppKeyProvider
    /**
     * Created when the object is first loaded rather than taken from config, so it exists even
     * before init is called.
     */
    val phoneValidationManager = VkPhoneValidationManager()

    val signUpModel: AuthModel
        get() = config.signUpModel
    /**
     * The wrapped exchanger is built once, on first access, from whatever config holds at that
     * moment; a later init does not replace it.
     */
    val silentTokenExchanger: VkSilentTokenExchanger by lazy {
        VkSilentTokenExchanger.wrapForStat(config.silentTokenExchanger)
    }
    val trustedHashProvider: TrustedHashProvider
        get() = config.trustedHashProvider
    val uiManager: AuthUiManager
        get() = config.uiManager
    val usersStore: UsersStore
        get() = config.usersStore
    val clientInfo: VkClientUiInfo
        get() = config.clientInfo
    val extraValidationRouterFactory: (FragmentActivity) -> VkExtraValidationRouter
        get() = config.extraValidationRouterFactory
    val libverifyControllerProvider: LibverifyControllerProvider
        get() = config.libverifyControllerProvider

    /**
     * Replacing config here also turns SDK logging on or off from the new config's enableLogs
     * flag.
     */
    fun init(config: VkConnectCommonConfig) {
        this.config = config
        VKCLogger.setVKCLogsEnabled(config.enableLogs)
    }

    const val VK_CONNECT_PROMO_URL = "https://connect.vk.com/promo"
    const val VK_CONNECT_PRIVACY_URL = "https://connect.vk.com/privacy"
    const val VK_CONNECT_TERMS_URL = "https://connect.vk.com/terms"

}
