/*
 * run subscribes an observable, turning progress on and off around it and keeping the subscription
 * in the caller's disposables so the screen can cancel it; success reaches every auth callback,
 * failure goes to onError. runAuth and runSignUp pass only their observable to run.
 */
package com.vk.auth.base

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkClientAuthRouter
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Runs the sign-ins and sign-ups a screen starts: the signed-in user goes to the auth callbacks,
 * a refusal to VkInternalErrorHandler (validation, sign-up, ban, ...) or, unhandled, to [showError].
 */
internal class VkAuthActionsRunner(
    private val activity: FragmentActivity,
    private val disposables: CompositeDisposable,
    private val showError: (String) -> Unit,
    private val showProgress: (Boolean) -> Unit = {}
) : VkAuthActionsDelegate {

    override fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>) = run(authObservable)

    override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) = run(signUpObservable)

    // Progress goes off in doFinally, so it ends on success, error and disposal alike.
    fun run(authObservable: Observable<AuthResult>) {
        authObservable
            .doOnSubscribe { showProgress(true) }
            .doFinally { showProgress(false) }
            .subscribe({ result -> AuthLib.forEachCallback { it.onAuth(result) } }, ::onError)
            .addTo(disposables)
    }

    fun onError(error: Throwable) {
        // A router of another type gives the handler no dialog-cancel hook.
        val router = AuthLib.getAuthConfig().router as? VkClientAuthRouter
        val handled = VkInternalErrorHandler(activity, { showError(it.message) }, router?.let { it::cancelDialogs })
            .handleInternalError(error, {}, compositeDisposable = disposables) // a phone validation's sign-in runs in its delegate
        // Shown only when the handler returns false, as the detailed message for this error.
        if (!handled) showError(VkAuthErrorsUtils.getDetailedError(activity, error).message)
    }
}
