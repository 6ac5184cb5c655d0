/*
 * Gathers the settings for the SuperApp core, the client auth library and MyTracker analytics
 * through a single chained builder, then combines the three results into one config object. Most
 * setters forward to either the core builder or the auth builder. A few replace the analytics
 * value with a modified copy, and setDebugConfig writes to both builders. build() must create the
 * auth config first, because the core config gets its API access from the auth model that build()
 * produces.
 */
package com.vk.superapp

import android.app.Application
import android.graphics.drawable.Drawable

import io.reactivex.rxjava3.functions.Consumer

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.TermsLink
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientAuthModel
import com.vk.auth.main.VkClientAuthUiManager
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientStorage
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkFastLoginUsersModifier
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.VkOAuthService
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.superapp.analytics.MyTrackerAnalyticsConfig
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.api.ApiProvider

import java.io.File

/**
 * Configuration class for SuperApp and VK ID SDKs.
 */
class SuperappKitConfig private constructor(
    internal val superappConfig: SuperappConfig,
    internal val authConfig: VkClientAuthLibConfig,
    internal val analyticsConfig: MyTrackerAnalyticsConfig
) {
    /**
     * Every setter returns this builder through apply, so calls can be chained. Calling a setter
     * again on the analytics config replaces the earlier value.
     */
    class Builder(app: Application) {
        /**
         * Core settings collect here until build() adds the API provider and builds them.
         */
        private val superappConfigBuilder = SuperappConfig.Builder(app)
        private val authConfigBuilder = VkClientAuthLibConfig.Builder(app)
        /**
         * Holds a single analytics value that is rebuilt through copy on every analytics setter.
         * Each change keeps the fields set by earlier calls, so disableMyTrackerAnalytics()
         * followed by setMyTrackerId("x") keeps both.
         */
        private var analyticsConfig = MyTrackerAnalyticsConfig()

        fun setAuthModel(authModel: VkClientAuthModel) = apply {
            authConfigBuilder.setAuthModel(authModel)
        }

        fun setAuthUiManager(authUiManager: VkClientAuthUiManager) = apply {
            authConfigBuilder.setAuthUiManager(authUiManager)
        }

        fun setIllegalCredentialsListener(illegalCredentialsListener: VKApiIllegalCredentialsListener) = apply {
            authConfigBuilder.setIllegalCredentialsListener(illegalCredentialsListener)
        }

        fun setRxErrorHandler(rxErrorHandler: Consumer<Throwable>) = apply {
            authConfigBuilder.setRxErrorHandler(rxErrorHandler)
        }

        fun setLegalInfoLinks(linksProvider: () -> List<TermsLink>) = apply {
            authConfigBuilder.setLegalInfoLinks(linksProvider)
        }

        /**
         * Takes two link strings instead of a provider lambda and passes them to the auth
         * builder's matching overload.
         */
        fun setLegalInfoLinks(
            serviceUserAgreement: String,
            servicePrivacyPolicy: String
        ) = apply {
            authConfigBuilder.setLegalInfoLinks(
                serviceUserAgreement,
                servicePrivacyPolicy
            )
        }

        fun setSignUpScreenOrder(signUpScreenOrder: List<SignUpRouter.DataScreen>) = apply {
            authConfigBuilder.setSignUpScreenOrder(signUpScreenOrder)
        }

        /**
         * Passes the flag on as the auth builder's need-cookies-for-service setting.
         */
        fun setSendCookies(sendCookies: Boolean) = apply {
            authConfigBuilder.setNeedCookiesForService(sendCookies)
        }

        fun setMyTrackerId(myTrackerId: String) = apply {
            // Changes only myTrackerId and keeps shouldInitMyTracker and disableAnalytics as they
            // were.
            analyticsConfig = analyticsConfig.copy(myTrackerId = myTrackerId)
        }

        fun setAuthModelData(
            clientSecret: String,
            libverifyInfo: VkClientLibverifyInfo,
            ignoreSuccessAuth: Boolean
        ) = apply {
            val authModelData = VkClientAuthLibConfig.AuthModelData(
                clientSecret,
                libverifyInfo,
                ignoreSuccessAuth
            )
            authConfigBuilder.setAuthModelData(authModelData)
        }

        /**
         * Leaves out ignoreSuccessAuth, so AuthModelData uses its own default for that field.
         */
        fun setAuthModelData(
            clientSecret: String,
            libverifyInfo: VkClientLibverifyInfo
        ) = apply {
            val authModelData = VkClientAuthLibConfig.AuthModelData(
                clientSecret,
                libverifyInfo
            )
            authConfigBuilder.setAuthModelData(authModelData)
        }

        fun setAuthModelData(authModelData: VkClientAuthLibConfig.AuthModelData) = apply {
            authConfigBuilder.setAuthModelData(authModelData)
        }
        fun sslPinningEnabled(enable: Boolean) = apply {
            authConfigBuilder.enableSslPinning(enable)
        }

        /**
         * If enablePhoneSelector is not given, false is passed.
         */
        fun setAuthUiManagerData(
            clientUiInfo: VkClientUiInfo,
            enablePhoneSelector: Boolean = false
        ) = apply {
            authConfigBuilder.setAuthUiManagerData(
                clientUiInfo,
                enablePhoneSelector
            )
        }

        /**
         * Takes the two icons and the app name directly instead of a prepared VkClientUiInfo. The
         * phone selector is again off unless requested.
         */
        fun setAuthUiManagerData(
            icon48: Drawable,
            icon56: Drawable,
            appName: String,
            enablePhoneSelector: Boolean = false
        ) = apply {
            authConfigBuilder.setAuthUiManagerData(
                icon48,
                icon56,
                appName,
                enablePhoneSelector
            )
        }

        /**
         * Accepts null, and forwards it unchanged to the auth builder.
         */
        fun setLibverifyControllerProvider(libverifyControllerProvider: LibverifyControllerProvider?) = apply {
            authConfigBuilder.setLibverifyControllerProvider(libverifyControllerProvider)
        }

        fun setOkAppKeyProvider(okAppKeyProvider: VkOkAppKeyProvider) = apply {
            authConfigBuilder.setOkAppKeyProvider(okAppKeyProvider)
        }

        fun setShouldInitMyTracker(shouldInitTracker: Boolean) = apply {
            // Changes only shouldInitMyTracker. The tracker id and the disable flag stay as they
            // were.
            analyticsConfig = analyticsConfig.copy(shouldInitMyTracker = shouldInitTracker)
        }

        fun setSilentAuthInfoProvider(silentAuthInfoProvider: SilentAuthInfoProvider) = apply {
            authConfigBuilder.setSilentAuthInfoProvider(silentAuthInfoProvider)
        }

        fun setExternalDir(externalDir: File) = apply {
            superappConfigBuilder.setExternalDir(externalDir)
        }

        fun setServiceGroupMapProvider(serviceGroupMapProvider: SuperappConfig.ServiceGroupMapProvider) = apply {
            // Forwards to the core builder's opt-prefixed setter, not a set-prefixed one.
            superappConfigBuilder.optServiceGroupMapProvider(serviceGroupMapProvider)
        }

        fun setApplicationInfo(version: SuperappConfig.AppInfo) = apply {
            superappConfigBuilder.setApplicationInfo(version)
        }

        /**
         * One debug config reaches both libraries. The core builder gets the whole object, and the
         * auth builder gets the OAuth host, API host, debug country flag, static host (as its VK
         * UI host) and logs flag separately.
         */
        fun setDebugConfig(debugConfig: SuperappConfig.DebugConfig) = apply {
            superappConfigBuilder.setDebugConfig(debugConfig)
            authConfigBuilder.setOauthHost(debugConfig.debugOAuthHost)
            authConfigBuilder.setApiHost(debugConfig.debugApiHost)
            authConfigBuilder.addDebugCountry(debugConfig.addDebugCountry)
            authConfigBuilder.setVkUiHost(debugConfig.staticHost)
            authConfigBuilder.setLogsEnabled(debugConfig.enableVKCLogs)
        }

        fun setApiConfig(apiConfig: VKApiConfig) = apply {
            authConfigBuilder.setApiConfig(apiConfig)
        }

        fun setFastLoginUsersModifier(fastLoginUsersModifier: VkFastLoginUsersModifier) = apply {
            authConfigBuilder.setFastLoginUsersModifier(fastLoginUsersModifier)
        }

        fun setVkClientStorage(vkClientStorage: VkClientStorage) = apply {
            authConfigBuilder.setVkClientStorage(vkClientStorage)
        }

        fun setSilentTokenExchanger(silentTokenExchanger: VkSilentTokenExchanger) = apply {
            authConfigBuilder.setSilentTokenExchanger(silentTokenExchanger)
        }

        fun setBrowserConfig(browserConfig: SuperappConfig.BrowserConfig) = apply {
            superappConfigBuilder.setBrowserConfig(browserConfig)
        }

        fun handleOAuthManually(oAuthServices: Collection<VkOAuthService>) = apply {
            authConfigBuilder.handleOAuthManually(oAuthServices)
        }

        fun disableMyTrackerAnalytics() = apply {
            // Sets disableAnalytics to true and keeps the other analytics fields. This builder
            // offers no call that sets it back to false.
            analyticsConfig = analyticsConfig.copy(disableAnalytics = true)
        }

        fun isVkMailApp(isVkMailApp: Boolean) = apply {
            authConfigBuilder.isVkMailApp(isVkMailApp)
        }

        fun isExternalService(external: Boolean) = apply {
            authConfigBuilder.isExternalService(external)
        }

        /**
         * The order matters. The auth config is built first so that its authModel exists when the
         * core config's API provider is created. The bound reference takes authConfig.authModel at
         * this point, and apiManager is then reached through that reference when the provider uses
         * it.
         */
        fun build(): SuperappKitConfig {
            val authConfig = authConfigBuilder.build()
            val superappConfig = superappConfigBuilder.setApiProvider(
                ApiProvider.Manager(authConfig.authModel::apiManager)
            ).build()
            // The analytics value passed in is the one held at this moment. Later setter calls on
            // this builder assign a new copy, so they do not change the object returned here.
            return SuperappKitConfig(superappConfig, authConfig, analyticsConfig)
        }
    }
}
