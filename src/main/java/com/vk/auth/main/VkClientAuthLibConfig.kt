package com.vk.auth.main

import android.app.Application
import android.content.Context
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.oauth.ok.VkOkAppKeyProvider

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
    val enableLogs: Boolean
) {
    class Builder(private val app: Application) {
        private var authModel: VkClientAuthModel? = null
        private var signUpScreenOrder = DEFAULT_SCREEN_ORDER

        fun setAuthModel(authModel: VkClientAuthModel) = apply { this.authModel = authModel }

        /** The order of the sign-up screens (those not listed are asked last, when still needed). */
        fun setSignUpScreenOrder(signUpScreenOrder: List<SignUpRouter.DataScreen>) = apply { this.signUpScreenOrder = signUpScreenOrder }

        fun build() = VkClientAuthLibConfig(
            app,
            requireNotNull(authModel) { "An auth model is needed" },
            signUpScreenOrder,
            DEFAULT_VK_UI_HOST,
            VkClientLegalInfo(AuthLibBridge.VK_CONNECT_TERMS_URL, AuthLibBridge.VK_CONNECT_PRIVACY_URL),
            false,
            VkClientStorage.Preferences(app),
            PreferencesUsersStore(app),
            VkClientUiInfo(null, null, app.applicationInfo.loadLabel(app.packageManager).toString()),
            { app.getString(R.string.vk_ok_app_key) },
            false
        )
    }

    companion object {
        const val DEFAULT_VK_UI_HOST = "id.vk.com"
        val DEFAULT_SCREEN_ORDER = listOf(SignUpRouter.DataScreen.PHONE, SignUpRouter.DataScreen.NAME,
            SignUpRouter.DataScreen.BIRTHDAY, SignUpRouter.DataScreen.PASSWORD)
    }
}
