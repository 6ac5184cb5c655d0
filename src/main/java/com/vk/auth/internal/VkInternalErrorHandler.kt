/*
 * Maps known authentication exceptions to the handler or screen that continues the flow, and
 * reports whether it recognized the error. Each call picks one branch by exception type. Phone and
 * account validation errors go to handler objects created for that call. Sign-up, deactivated,
 * banned and email-required cases go through an extra-validation router built once from the
 * activity. The router comes from AuthLibBridge in the constructor, so AuthLibBridge.init must
 * have run before this class is created. Unrecognized errors return false so the caller can handle
 * them itself.
 */
package com.vk.auth.internal

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.PhoneValidationRequiredHandler
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.superapp.api.exceptions.AuthExceptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Handles different errors from inner library. Unknown errors are left unhandled
 */
internal class VkInternalErrorHandler(
    private val activity: FragmentActivity,
    private val showError: ((error: VkAuthErrorsUtils.VkError) -> Unit)? = null,
    private val cancelDialogs: (() -> Unit)? = null,
) {

    /**
     * One router per handler instance, reused for every error passed to handleInternalError.
     */
    private val extraValidationRouter: VkExtraValidationRouter =
        AuthLibBridge.extraValidationRouterFactory(activity)

    /**
     * Returns `true` if error has been handled
     */
    fun handleInternalError(
        error: Throwable,
        phoneValidationAuthMethod: (Observable<AuthResult>) -> Unit,
        modifiedUser: VkFastLoginModifiedUser? = null,
        compositeDisposable: CompositeDisposable = CompositeDisposable()
    ): Boolean {
        // For example, a BannedUserException opens the banned-user page with its ban info and
        // returns true, while an IOException reaches else and returns false without side effects.
        when (error) {
            is AuthExceptions.PhoneValidationRequiredException -> {
                val authDelegate = phoneValidationAuthMethod.phoneValidationAuthDelegate()
                val phoneValidationHandler = PhoneValidationRequiredHandler(
                    context = activity,
                    authActionsDelegate = authDelegate
                )
                // The activity serves as both context and host, and the source is fixed to
                // SilentAuthSource.INTERNAL for every phone-validation error handled here.
                phoneValidationHandler.onPhoneValidationRequired(
                    activity = activity,
                    exception = error,
                    modifiedUser = modifiedUser,
                    silentAuthSource = SilentAuthSource.INTERNAL
                )
            }
            is AuthExceptions.NeedValidationException -> {
                // showError and cancelDialogs may be null, since both are optional constructor
                // arguments. The default compositeDisposable is a fresh one per call, so a caller
                // that wants to dispose work started here must pass its own.
                NeedValidationHandler(
                    context = activity,
                    oAuthGoal = null,
                    showVkError = showError,
                    cancelDialogs = cancelDialogs,
                ).handleNeedValidationError(error.authAnswer, error.authState, compositeDisposable)
            }
            is AuthExceptions.NeedSignUpException -> {
                extraValidationRouter.openAdditionSignUp(
                    VkAdditionalSignUpData(
                        signUpFields = error.signUpFields,
                        sid = error.sid,
                        signUpIncompleteFieldsModel = error.signUpIncompleteFieldsModel,
                        modifiedUser = modifiedUser,
                    )
                )
            }
            is AuthExceptions.DeactivatedUserException -> {
                extraValidationRouter.openPassport(
                    VkPassportRouterInfo(
                        accessToken = error.accessToken,
                        credentials = error.authCredentials,
                        modifiedUser = modifiedUser
                    )
                )
            }
            is AuthExceptions.BannedUserException -> {
                extraValidationRouter.openBannedUserPage(
                    VkBanRouterInfo(
                        banInfo = error.banInfo,
                        modifiedUser = modifiedUser
                    )
                )
            }
            is AuthExceptions.EmailSignUpRequiredException -> {
                // emailAdsAcceptance is read from the configured sign-up model at the time of the
                // error, so it follows the current AuthLibBridge config.
                extraValidationRouter.openEnterEmail(
                    VkEmailRequiredData.fromException(
                        error,
                        AuthLibBridge.signUpModel.emailAdsAcceptance
                    )
                )
            }
            else -> {
                return false
            }
        }
        // Every matched branch reaches this line. The true result means a handler or screen was
        // started, not that the later step succeeded.
        return true
    }

}
