package com.vk.auth.ui.askpassword

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.client.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.internal.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives the ask-password screen. Depending on the VkAskPasswordData subtype it receives, it
 * extends a partial token, extends a silent token, or logs in with login and password. On detach
 * it reports the outcome to the registration funnel and publishes it on askPasswordBus.
 */
internal class VkAskPasswordPresenter(
    private val context: Context,
    private val view: VkAskPasswordView,
    private val router: VkAskPasswordContract.Router
) : VkAskPasswordContract.Presenter {

    /**
     * Assigned only in setAskPasswordData. Both onDetach and onPasswordEntered read it, so
     * setAskPasswordData must run before either of them, or the lateinit access throws.
     */
    private lateinit var askPasswordData: VkAskPasswordData
    private val disposables = CompositeDisposable()
    /**
     * Only the internal error handler's callback in handleExtendLoginError sets this to false,
     * which stops onDetach from calling router.finish().
     */
    private var needFinishActivity: Boolean = true
    /**
     * Stays ValidationCancelled unless a successful result replaces it. onDetach publishes
     * whatever value it holds at that moment.
     */
    private var validationEvent: AskPasswordEvent = ValidationCancelled

    /**
     * Registered in onAttach and removed in onDetach. While it is registered, any auth reported
     * through VkClientAuthLib is recorded as a new user and the screen is closed.
     */
    private val authCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            validationEvent = ValidationNewUser(authResult.uid, authResult.accessToken)
            router.finish()
        }
    }

    override fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        this.askPasswordData = askPasswordData

        if (askPasswordData is VkExtendPartialTokenData) {
            val partialToken = askPasswordData.partialToken
            val userInfo = VkClientAuthLib.getProfileInfo()
            // The cached profile is reused only when the partial token equals the current access
            // token. Otherwise a short profile is requested for the partial token, and the user
            // block is hidden if that request fails.
            if (userInfo != null && partialToken == superappAuth.auth.accessToken) {
                view.showUser(userInfo)
            } else {
                superappApi
                    .account
                    .sendGetProfileShortInfo(partialToken)
                    .subscribe(
                        { profile -> view.showUser(profile) },
                        { view.hideUser() }
                    )
                    .addTo(disposables)
            }
        } else {
            view.hideUser()
        }
    }

    override fun onEnterLoginPasswordClick() {
        router.openEnterLoginPassword()
    }

    override fun onAttach() {
        VkClientAuthLib.addAuthCallback(authCallback)
    }

    override fun onDetach() {
        // Maps the final event to a funnel step. A cancel counts as a return only for partial or
        // silent token data; login data sends no funnel event when cancelled.
        when (validationEvent) {
            is ValidationDone,
            is ValidationNewUser -> RegistrationFunnel.onProceedFromPartialExpandEnterPassword()
            is ValidationNewSilent -> RegistrationFunnel.onProceedFromPartialSilentExpandPassword()
            is ValidationCancelled -> {
                if (askPasswordData is VkExtendPartialTokenData) {
                    RegistrationFunnel.onReturnFromPartialExpandEnterPassword()
                } else if (validationEvent is ValidationCancelled && askPasswordData is VkExtendSilentTokenData) {
                    RegistrationFunnel.onReturnFromPartialSilentExpandPassword()
                }
            }
        }

        // The callback is removed and subscriptions are disposed before publishing, so a request
        // still in flight cannot update the view or validationEvent after the event is sent.
        VkClientAuthLib.removeAuthCallback(authCallback)
        disposables.dispose()
        askPasswordBus.publishEvent(validationEvent)
        if (needFinishActivity) {
            router.finish()
        }
    }

    override fun onNotMyAccountClick() {
        view.showNotMyAccount()
    }

    override fun onSignUpClick() {
        router.openSignUp()
    }

    override fun onForgotPassword() {
        RegistrationFunnel.onProceedToRestoreAccount(null)
        router.openRestore()
    }

    override fun onPasswordEntered(pass: String) {
        // Clears the error from any earlier attempt before the new request starts.
        view.hideError()

        when (val data = askPasswordData) {
            is VkExtendPartialTokenData -> {
                superappApi
                    .auth
                    .extendPartialToken(
                        AuthLibBridge.signUpModel.oAuthBaseUrl,
                        data.partialToken,
                        pass,
                        data.extendHash
                    )
                    .doOnSubscribe { view.showProgress() }
                    .doOnTerminate { view.hideProgress() }
                    .subscribe({ authResponse ->
                        RegistrationFunnel.onPartialExpandSuccess()
                        // The access token is stored before finishing, so the onDetach that
                        // follows publishes ValidationDone instead of the cancelled default.
                        validationEvent = ValidationDone(authResponse.accessToken)
                        router.finish()
                    }, this@VkAskPasswordPresenter::handleError)
                    .addTo(disposables)
            }
            is VkExtendSilentTokenData -> {
                superappApi
                    .auth
                    .extendSilentToken(
                        data.silentToken,
                        pass,
                        data.silentTokenUuid,
                        data.silentTokenProviderInfoItems.map { it.token },
                        data.silentTokenProviderInfoItems.map { it.uuid }
                    )
                    .doOnSubscribe { view.showProgress() }
                    .doOnTerminate { view.hideProgress() }
                    .subscribe({ authResponse ->
                        RegistrationFunnel.onPartialExpandSuccess()
                        // The whole response is wrapped, unlike the partial-token path, which
                        // keeps only the access token.
                        validationEvent = ValidationNewSilent(authResponse)
                        router.finish()
                    }, this@VkAskPasswordPresenter::handleError)
                    .addTo(disposables)
            }
            is VkAskPasswordForLoginData -> {
                // Login data goes through runAuth, whose errors pass through
                // handleExtendLoginError first. Both token extension branches send failures
                // straight to handleError.
                val state = VkAuthState.byUsernamePassword(data.login, pass, data.sid)
                runAuth(AuthHelper.auth(context, state))
            }
        }
    }

    private fun runAuth(authResultObservable: Observable<AuthResult>) {
        authResultObservable
            .doOnSubscribe { view.showProgress() }
            .doOnTerminate { view.hideProgress() }
            .subscribe({ authResult ->
                AuthLib.forEachCallback { it.onAuth(authResult) }
                // On success every AuthLib callback is notified before the screen closes.
                router.finish()
            }, this::handleExtendLoginError)
            .addTo(disposables)
    }

    private fun handleExtendLoginError(t: Throwable) {
        // Unwrap the context until the hosting activity is reached
        var activityContext = context
        // Follows the baseContext chain, so an activity wrapped once in a ContextWrapper is found
        // after one step. The loop stops at the first context that is not a wrapper; if no
        // FragmentActivity was found, the !! on the next line throws.
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }
        val activity = (activityContext as? FragmentActivity)!!
        // handleInternalError returning false means the handler did not take the error, so the
        // generic message is shown instead.
        if (!VkInternalErrorHandler(
                activity,
                { view.showError(it.message) },
                { router.finish() }
            ).handleInternalError(
                t,
                { needFinishActivity = false },
                compositeDisposable = disposables
            )
        ) {
            handleError(t)
        }
    }

    /**
     * Only IncorrectLoginDataException gets the wrong-password text. Every other throwable,
     * whether or not it comes from the network, shows the network error string.
     */
    private fun handleError(t: Throwable) {
        when (t) {
            is AuthExceptions.IncorrectLoginDataException -> view.showError(context.getString(R.string.vk_connect_ask_password_wrong_pass))
            else -> view.showError(context.getString(R.string.vk_auth_load_network_error))
        }
    }
}
