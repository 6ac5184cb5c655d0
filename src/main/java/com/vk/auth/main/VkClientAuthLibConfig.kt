/*
 * Holds the settings that VkClientAuthLib.init reads, and is made only through Builder because the
 * constructor is private. Builder starts every setting from a default: hosts, screen order,
 * preference storage, the app's label as its name, and an OK app key read from resources. Its
 * setters overwrite these and return the builder for chaining. build uses a given auth model, or
 * else creates one from AuthModelData and an API config and fails if either is absent. Some
 * setters accept a value, keep nothing and return the builder unchanged.
 */
package com.vk.auth.main

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.functions.Consumer

/** How the app sets the client auth up (see [Builder]). */
class VkClientAuthLibConfig private constructor(
    val appContext: Context,
    val authModel: VkClientAuthModel,
    val signUpScreenOrder: List<SignUpRouter.DataScreen>,
    val vkUiHost: String,
    val legalInfo: VkClientLegalInfo,
    val needCookiesForService: Boolean,
    val clientStorage: VkClientStorage,
    val usersStore: UsersStore,
    val clientUiInfo: VkClientUiInfo,
    val okAppKeyProvider: VkOkAppKeyProvider,
    val enableLogs: Boolean,
    val uiManager: AuthUiManager,
    val libverifyControllerProvider: LibverifyControllerProvider?,
    val silentTokenExchanger: VkSilentTokenExchanger?,
    val rxErrorHandler: Consumer<Throwable>?
) {
    /** What the default auth model is made of, when the app gives no model of its own. */
    class AuthModelData(
        val clientSecret: String,
        val libverifyInfo: VkClientLibverifyInfo,
        val ignoreSuccessAuth: Boolean = false
    )

    /**
     * Each setter returns this builder, and a later call to the same setter overwrites the earlier
     * value.
     */
    class Builder(private val app: Application) {
        private var authModel: VkClientAuthModel? = null
        private var authModelData: AuthModelData? = null
        private var apiConfig: VKApiConfig? = null
        private var oauthHost = SuperappConfig.DEFAULT_OAUTH_HOST
        private var apiHost: String? = null
        private var signUpScreenOrder = DEFAULT_SCREEN_ORDER
        private var vkUiHost = DEFAULT_VK_UI_HOST
        private var legalInfo = VkClientLegalInfo(AuthLibBridge.VK_CONNECT_TERMS_URL, AuthLibBridge.VK_CONNECT_PRIVACY_URL)
        private var needCookiesForService = false
        /**
         * By default the profile is kept in the app's shared preferences.
         */
        private var clientStorage: VkClientStorage = VkClientStorage.Preferences(app)
        /**
         * Default look: no icons, and the name is the application label loaded through the package
         * manager.
         */
        private var clientUiInfo = VkClientUiInfo(null, null, app.applicationInfo.loadLabel(app.packageManager).toString())
        /**
         * Built from the default clientUiInfo; setAuthUiManager replaces both together, so the
         * config's UI info always matches its manager.
         */
        private var uiManager: AuthUiManager = VkClientAuthUiManager(clientUiInfo)
        /**
         * The key is read from the vk_ok_app_key string resource each time the provider is asked
         * for it.
         */
        private var okAppKeyProvider = VkOkAppKeyProvider { app.getString(R.string.vk_ok_app_key) }
        private var enableLogs = false
        private var libverifyControllerProvider: LibverifyControllerProvider? = null
        private var silentTokenExchanger: VkSilentTokenExchanger? = null
        private var rxErrorHandler: Consumer<Throwable>? = null

        fun setAuthModel(authModel: VkClientAuthModel) = apply { this.authModel = authModel }

        /** Without [setAuthModel], the model is made of these, [setApiConfig] and [setOauthHost]. */
        fun setAuthModelData(authModelData: AuthModelData) = apply { this.authModelData = authModelData }
        fun setApiConfig(apiConfig: VKApiConfig) = apply { this.apiConfig = apiConfig }
        fun setOauthHost(oauthHost: String) = apply { this.oauthHost = oauthHost }
        fun setApiHost(apiHost: String) = apply { this.apiHost = apiHost }
        fun setVkUiHost(vkUiHost: String) = apply { this.vkUiHost = vkUiHost }
        fun setLegalInfoLinks(linksProvider: () -> List<TermsLink>) = apply { legalInfo = VkClientLegalInfo(linksProvider) }
        fun setLegalInfoLinks(serviceUserAgreement: String, servicePrivacyPolicy: String) =
            apply { legalInfo = VkClientLegalInfo(serviceUserAgreement, servicePrivacyPolicy) }
        fun setNeedCookiesForService(needCookiesForService: Boolean) = apply { this.needCookiesForService = needCookiesForService }
        fun setVkClientStorage(clientStorage: VkClientStorage) = apply { this.clientStorage = clientStorage }
        /**
         * Also takes the manager's clientUiInfo, so the name and icons handed to the auth lib are
         * the manager's own.
         */
        fun setAuthUiManager(uiManager: VkClientAuthUiManager) = apply {
            this.uiManager = uiManager
            clientUiInfo = uiManager.clientUiInfo
        }
        fun setAuthUiManagerData(clientUiInfo: VkClientUiInfo, enablePhoneSelector: Boolean) =
            setAuthUiManager(VkClientAuthUiManager(clientUiInfo, enablePhoneSelector))
        fun setAuthUiManagerData(icon48: Drawable, icon56: Drawable, appName: String, enablePhoneSelector: Boolean) =
            setAuthUiManagerData(VkClientUiInfo(icon48, icon56, appName), enablePhoneSelector)
        fun setOkAppKeyProvider(okAppKeyProvider: VkOkAppKeyProvider) = apply { this.okAppKeyProvider = okAppKeyProvider }
        fun setLogsEnabled(enableLogs: Boolean) = apply { this.enableLogs = enableLogs }
        fun setLibverifyControllerProvider(provider: LibverifyControllerProvider?) = apply { libverifyControllerProvider = provider }
        fun setSilentTokenExchanger(exchanger: VkSilentTokenExchanger) = apply { silentTokenExchanger = exchanger }
        fun setRxErrorHandler(handler: Consumer<Throwable>) = apply { rxErrorHandler = handler }

        // Settings of parts this app's auth doesn't have: taken and not kept.
        fun setIllegalCredentialsListener(listener: VKApiIllegalCredentialsListener) = this
        fun setSilentAuthInfoProvider(provider: SilentAuthInfoProvider) = this
        fun setFastLoginUsersModifier(modifier: VkFastLoginUsersModifier) = this
        fun handleOAuthManually(services: Collection<VkOAuthService>) = this
        fun enableSslPinning(enable: Boolean) = this
        fun addDebugCountry(add: Boolean) = this
        fun isVkMailApp(isVkMailApp: Boolean) = this
        fun isExternalService(external: Boolean) = this

        /** The order of the sign-up screens (those not listed are asked last, when still needed). */
        fun setSignUpScreenOrder(signUpScreenOrder: List<SignUpRouter.DataScreen>) = apply { this.signUpScreenOrder = signUpScreenOrder }

        /**
         * Runs only when no auth model was set; requireNotNull throws IllegalArgumentException
         * with the given message when the data or the API config is missing.
         */
        private fun createAuthModel(): VkClientAuthModel {
            val data = requireNotNull(authModelData) { "An auth model or its data is needed" }
            val config = requireNotNull(apiConfig) { "The default auth model needs an api config" }
            // With setApiHost called, a copy of the API config carrying that host is used;
            // otherwise the config is used as given.
            return VkClientAuthModel(app, data.clientSecret, data.libverifyInfo, apiHost?.let { config.copy(apiHost = it) } ?: config,
                oauthHost, data.ignoreSuccessAuth)
        }

        /**
         * A model from setAuthModel wins over AuthModelData, so createAuthModel runs, and can
         * throw, only when setAuthModel was not called. The users store is always a
         * PreferencesUsersStore over the app, since no setter changes it.
         */
        fun build() = VkClientAuthLibConfig(
            app, authModel ?: createAuthModel(), signUpScreenOrder, vkUiHost, legalInfo, needCookiesForService, clientStorage,
            PreferencesUsersStore(app), clientUiInfo, okAppKeyProvider, enableLogs, uiManager, libverifyControllerProvider,
            silentTokenExchanger, rxErrorHandler
        )
    }

    companion object {
        const val DEFAULT_VK_UI_HOST = "id.vk.com"
        /**
         * The order used unless setSignUpScreenOrder is called: phone, name, birthday, then
         * password.
         */
        val DEFAULT_SCREEN_ORDER = listOf(SignUpRouter.DataScreen.PHONE, SignUpRouter.DataScreen.NAME,
            SignUpRouter.DataScreen.BIRTHDAY, SignUpRouter.DataScreen.PASSWORD)
    }
}
