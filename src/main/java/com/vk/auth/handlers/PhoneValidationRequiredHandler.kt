/*
 * Starts phone validation when auth fails with a phone-validation-required exception, then resumes
 * auth when validation ends. A one-shot AuthCallback is registered before the validation UI is
 * launched, and it removes itself on its first error or completion event. A LATER error with
 * optional data continues auth with the silent token and marks phone validation as skipped. A
 * completed internal result continues auth with a new state built from its sid and hash. Both
 * paths hand the state and observable to authActionsDelegate.runAuth.
 */
package com.vk.auth.handlers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger

class PhoneValidationRequiredHandler(
    context: Context,
    private val authActionsDelegate: VkAuthActionsDelegate,
    private val externalOauthService: String? = null,
    private val onErrorListener: (() -> Unit)? = null
) {

    /**
     * The application context is kept, so the callback, which can outlive the activity, holds no
     * reference to it.
     */
    private val appContext = context.applicationContext

    fun onPhoneValidationRequired(
        activity: FragmentActivity,
        exception: AuthExceptions.PhoneValidationRequiredException,
        modifiedUser: VkFastLoginModifiedUser?,
        silentAuthSource: SilentAuthSource
    ) {
        val authState = exception.authState
        val validatePhoneInfo = VkValidatePhoneInfo.fromAuthException(exception)
        // When optional is null, postponing is not possible, and LATER is handled like any other
        // error.
        val optional = exception.optional

        // Registered before verifyUserPhone runs, so the outcome of that call is caught here.
        AuthLib.addAuthCallback(object : AuthCallback {
            override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
                // Removed first, so one validation outcome drives at most one auth run.
                AuthLib.removeAuthCallback(this)

                if (reason == VkPhoneValidationErrorReason.LATER && optional != null) {
                    // The skipped step is recorded on the state that is passed on to
                    // AuthHelper.auth below.
                    authState.addSkippedStep(VkCheckSilentTokenStep.PHONE_VALIDATION)

                    val silentAuthInfo = SilentAuthInfoUtils.createSilentAuthInfo(
                        token = optional.silentToken,
                        uuid = optional.silentTokenUuid,
                        expireTime = optional.silentTokenTtl,
                        externalAuth = externalOauthService
                    )

                    // Auth continues with the silent token from the exception, tagged with the
                    // external OAuth service if one was given.
                    val authObservable = AuthHelper.auth(
                        context = appContext,
                        authState = authState,
                        silentAuthInfo = silentAuthInfo,
                        modifiedUser = modifiedUser,
                        silentAuthSource = silentAuthSource
                    )

                    authActionsDelegate.runAuth(authState = authState, authObservable = authObservable)
                } else {
                    // Every other reason, and LATER without optional data, ends the flow through
                    // the error listener.
                    onErrorListener?.invoke()
                }
            }

            override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
                AuthLib.removeAuthCallback(this)

                // Only an internal result carries sid and hash; other results are logged, auth is
                // not resumed and onErrorListener is not called.
                if (result !is VkPhoneValidationCompleteResult.Internal) {
                    VKCLogger.e("Wrong result on auth.validatePhoneConfirm after phone validating on auth: there is no sid and hash")
                    return
                }
                // Steps skipped earlier are copied into the new state, so they carry over into the
                // resumed auth.
                val nextAuthState = VkAuthState.forPhoneActivationSid(result.sid, result.hash)
                    .also { nextAuthState ->
                        nextAuthState.skippedSilentTokenSteps.addAll(authState.skippedSilentTokenSteps)
                    }

                val authObservable = AuthHelper.auth(
                    context = appContext,
                    authState = nextAuthState,
                    modifiedUser = modifiedUser,
                    silentAuthSource = silentAuthSource,
                    externalOauthService = externalOauthService
                )

                authActionsDelegate.runAuth(authState = nextAuthState, authObservable = authObservable)
            }
        })
        // The outcome of this call reaches the code only through the callback registered above.
        AuthLibBridge.phoneValidationManager.verifyUserPhone(activity, validatePhoneInfo, true, false)
    }
}
