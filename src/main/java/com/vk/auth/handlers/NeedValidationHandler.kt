/*
 * Routes an auth answer that needs extra validation to the matching check screen or strategy call,
 * chosen by its validation type. APP, LIBVERIFY, PHONE, URL and PHONE_OAUTH act at once, while SMS
 * and CALL_RESET only set a code-state factory. For those two, validatePhone is requested through
 * the sign-up model first, and the base check screen opens on success or on a flood error; any
 * other error goes to showVkError. The subscription is added to the caller's CompositeDisposable,
 * so disposing it drops a pending result. Each path that opens a screen invokes cancelDialogs
 * first.
 */
package com.vk.auth.handlers

import android.annotation.SuppressLint
import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.addTo
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.ValidationType
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NeedValidationHandler(
    private val context: Context,
    private val externalOauthService: String? = null,
    private val oAuthGoal: VkOAuthGoal?,
    private val showVkError: ((VkAuthErrorsUtils.VkError) -> Unit)? = null,
    private val cancelDialogs: (() -> Unit)? = null
) {
    /**
     * Router and strategy are read from AuthLib's config once, when the handler is built, so that
     * config must already be set.
     */
    private val router: SignUpRouter = AuthLib.getAuthConfig().router
    private val strategy: SignUpStrategy = AuthLib.getAuthConfig().strategy

    fun handleNeedValidationError(
        answer: AuthAnswer,
        authState: VkAuthState,
        disposable: CompositeDisposable
    ) {
        // Stays null except for SMS and CALL_RESET; non-null means the phone is validated over the
        // network before the code screen opens.
        var codeStateProvider: (() -> CodeState)? = null
        when (answer.validationType) {
            ValidationType.SMS -> {
                // A lambda rather than a value, so the wait starts from the time the response
                // arrives, not from when the request was made.
                codeStateProvider = {
                    CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY)
                }
            }
            // App validation needs no request: the code screen opens straight away with an
            // app-wait state stamped now.
            ValidationType.APP -> {
                cancelDialogs?.invoke()
                router.openBaseCheck(
                    authState = authState,
                    maskedPhone = answer.phoneMask,
                    validationSid = answer.validationSid,
                    codeState = CodeState.AppWait(System.currentTimeMillis()),
                    useLoginInRestore = answer.useLoginInRestore
                )
            }
            ValidationType.CALL_RESET -> {
                codeStateProvider = {
                    CodeState.CallResetWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY)
                }
            }
            ValidationType.LIBVERIFY -> {
                // With no credentials or no username, nothing opens and dialogs stay as they are.
                authState.authCredentials?.username?.let { login ->
                    val auth = LibverifyScreenData.Auth(
                        phone = login,
                        sid = answer.validationSid,
                        externalId = answer.validationExternalId,
                        authState = authState,
                        phoneMask = answer.phoneMask
                    )
                    cancelDialogs?.invoke()
                    router.openLibVerifyCheck(auth)
                }
            }
            ValidationType.PHONE -> {
                cancelDialogs?.invoke()
                router.openEnterPhone(
                    authState = authState,
                    validationSid = answer.validationSid
                )
            }
            ValidationType.URL -> {
                cancelDialogs?.invoke()
                router.openUrlCheck(
                    authState = authState,
                    redirectUrl = answer.redirectUrl
                )
            }
            // The external service name passed to the constructor is mapped to an OAuth service,
            // and the strategy, not the router, takes over.
            ValidationType.PHONE_OAUTH -> {
                cancelDialogs?.invoke()
                val service = VkOAuthService.valueOfByServiceName(externalOauthService)
                strategy.onNeedOAuthPhoneValidation(answer.validationSid, service, oAuthGoal)
            }
            else -> {
                // do nothing
            }
        }
        // Reached only for SMS and CALL_RESET, since every other branch leaves the provider null.
        codeStateProvider?.let {
            validateCodeAndOpenFragments(
                it,
                authState,
                answer.validationSid,
                answer.phoneMask,
                answer.useLoginInRestore,
                disposable
            )
        }
    }

    /**
     * The lint check is suppressed because the subscription is kept by adding it to the composite
     * disposable, not by using the return value.
     */
    @SuppressLint("CheckResult")
    private fun validateCodeAndOpenFragments(
        codeState: () -> CodeState,
        authIncompleteState: VkAuthState,
        validationSid: String,
        phoneMask: String,
        useLoginInRestore: Boolean,
        compositeDisposable: CompositeDisposable
    ) {
        val authStatSender = AuthLibBridge.authStatSender
        // Phone is null and checkPhone false, so the request is tied only to the existing
        // validation sid.
        AuthLibBridge.signUpModel
            .validatePhone(
                validationSid = validationSid,
                phone = null,
                checkPhone = false,
                trackLibverify = AuthLibBridge.signUpModel.libverifyInfo.useLibverify
            )
            .doOnNext { authStatSender?.onValidatePhoneSuccess() }
            .doOnError { authStatSender?.onValidatePhoneError(it) }
            .subscribe(
                { validatePhoneResponse ->
                    cancelDialogs?.invoke()
                    // The response is combined with a fresh default state; for SMS that default is
                    // SmsWait with the current time and DEFAULT_DELAY.
                    val nextCodeState = ValidatePhoneUtils.getCodeState(validatePhoneResponse, codeState())
                    router.openBaseCheck(
                        authState = authIncompleteState,
                        maskedPhone = phoneMask,
                        validationSid = validationSid,
                        codeState = nextCodeState,
                        useLoginInRestore = useLoginInRestore
                    )
                },
                {
                    // A flood error means too many requests, yet the screen still opens, using the
                    // default wait state in place of one built from a response.
                    if (it is VKApiExecutionException && it.isFloodError()) {
                        cancelDialogs?.invoke()
                        router.openBaseCheck(
                            authState = authIncompleteState,
                            maskedPhone = phoneMask,
                            validationSid = validationSid,
                            codeState = codeState(),
                            useLoginInRestore = useLoginInRestore
                        )
                    } else {
                        // Any other error is turned into a detailed message using the context, and
                        // nothing opens; with no showVkError set, it is dropped.
                        showVkError?.invoke(VkAuthErrorsUtils.getDetailedError(context, it))
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
