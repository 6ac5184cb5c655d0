/*
 * Bundles what the auth screens are set up with. The optional parts get defaults: no-op anonymous
 * objects for the interfaces, a VkOAuthManager built from the same okAppKeyProvider, and
 * DefaultExtraValidationRouter as the per-activity router factory. authConfigModifier defaults to
 * returning the config unchanged. phoneValidationAuthDelegate turns a listener into a
 * VkAuthActionsDelegate that runs each sign-in or sign-up through a fresh runner on the current
 * DefaultAuthRouter's activity, then passes the same observable to the listener.
 */
package com.vk.auth.internal

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.DefaultAuthRouter
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.VkAuthActionsRunner
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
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
import io.reactivex.rxjava3.disposables.CompositeDisposable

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

/**
 * A delegate that runs each sign-in and sign-up in the open auth activity, so it outlives the screen
 * that asked, and then tells this function of it (which must not run it again).
 */
internal fun ((Observable<AuthResult>) -> Unit).phoneValidationAuthDelegate(): VkAuthActionsDelegate {
    // Names the receiver so the object below can call it.
    val tell = this
    return object : VkAuthActionsDelegate {
        /**
         * Builds a new runner with its own CompositeDisposable on every call. It throws when no
         * auth screen is open or the router is not a DefaultAuthRouter.
         */
        private fun runner() = (AuthLib.getAuthConfig().router as DefaultAuthRouter).activity.let { activity ->
            VkAuthActionsRunner(activity, CompositeDisposable(), { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() })
        }

        override fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>) {
            runner().runAuth(authState, authObservable)
            // The runner is called before the listener, and both get the same observable.
            tell(authObservable)
        }

        override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) {
            // Same order as runAuth: the runner first, then the listener with the same observable.
            runner().runSignUp(sid, signUpData, signUpObservable)
            tell(signUpObservable)
        }
    }
}
