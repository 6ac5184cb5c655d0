package com.vk.auth.internal

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.SignUpData
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSignUpStrategyInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable

/** What AuthLibBridge.init sets the auth screens up with. */
internal class VkConnectCommonConfig(
    val appContext: Context,
    val authActivityClass: Class<out DefaultAuthActivity>,
    val signUpModel: AuthModel,
    val signUpStrategyInfo: VkSignUpStrategyInfo,
    val usersStore: UsersStore,
    val okAppKeyProvider: VkOkAppKeyProvider,
    val clientInfo: VkClientUiInfo,
    val enableLogs: Boolean,
    val authConfigModifier: (AuthConfig) -> AuthConfig = { it },
    val authStateSender: AuthStatSender? = null,
    val oAuthManager: VkOAuthManager = VkOAuthManager(okAppKeyProvider),
    val extraValidationRouterFactory: (FragmentActivity) -> VkExtraValidationRouter = ::DefaultExtraValidationRouter,
    val credentialsManager: VkCredentialsManager = object : VkCredentialsManager {},
    val silentTokenExchanger: VkSilentTokenExchanger = object : VkSilentTokenExchanger {},
    val trustedHashProvider: TrustedHashProvider = object : TrustedHashProvider {},
    val uiManager: AuthUiManager = object : AuthUiManager {},
    val libverifyControllerProvider: LibverifyControllerProvider = object : LibverifyControllerProvider {}
)

/** A delegate that hands each sign-in and sign-up to this function. */
internal fun ((Observable<AuthResult>) -> Unit).phoneValidationAuthDelegate(): VkAuthActionsDelegate {
    val run = this
    return object : VkAuthActionsDelegate {
        override fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>) = run(authObservable)
        override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) = run(signUpObservable)
    }
}
