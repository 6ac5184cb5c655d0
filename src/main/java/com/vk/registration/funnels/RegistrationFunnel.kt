/*
 * Turns steps of the registration and authentication flow into analytics calls on
 * RegistrationFunnelsTracker, so UI code can report a step with one call. There are two kinds of
 * call. Plain events go straight to RegistrationFunnelsTracker.event with a fixed event type.
 * Screen transitions go through proceedToScreen to onScreenProceed. Most transitions and all three
 * return handlers are wrapped in runIfScreenValid and are dropped when the tracker reports no
 * valid current screen. The two start handlers reset both trackers and then record their opening
 * screen unguarded, so they can open a flow whatever state earlier calls left behind.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat

/**
 * Holds no fields of its own, so all state lives in RegistrationFunnelsTracker and
 * RegistrationElementsTracker, and every caller shares that state.
 */
object RegistrationFunnel {
    /**
     * Plain events like this one call RegistrationFunnelsTracker.event directly with no screen
     * check, so they are sent regardless of the tracker's screen state.
     */
    fun onCommonServerError() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.COMMON_SERVER_ERROR)
    }

    fun onIncorrectName() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_NAME)
    }

    fun onSilentAuthObtainAccountsError() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.SILENT_AUTH_INFO_OBTAIN_ERROR)
    }

    fun onSexDetected() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.SEX_DETECTED)
    }

    fun onUnifiedAccountAllServices() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.UNIFIED_ACCOUNT_ALL_SERVICES)
    }

    fun onCodeCall() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.CODE_CALL)
    }

    fun onCodeSend() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.CODE_SEND)
    }

    fun onIncorrectCaptcha() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_CAPTCHA)
    }

    fun onPartialExpandSuccess() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS)
    }

    /**
     * Records going back from whatever screen the tracker holds as current, not from a fixed
     * screen, so one call serves here, in onReturnFromPartialSilentExpandPassword and in
     * onReturnFromPartialExpandEnterPassword.
     */
    fun onReturnFromVerificationBusyNumber() = runIfScreenValid {
        RegistrationFunnelsTracker.onReturnFromCurrentScreen()
    }

    fun onSmsCodeDetected() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.SMS_CODE_DETECTED)
    }

    fun onReturnFromPartialSilentExpandPassword() = runIfScreenValid {
        RegistrationFunnelsTracker.onReturnFromCurrentScreen()
    }

    /**
     * Screens that carry form data pass a list of field items through proceedToScreen unchanged;
     * this overload requires a non-null list, unlike onProceedToNowhere and
     * onProceedToRestoreAccount.
     */
    fun onProceedToRegistrationPhoneVerifyLib(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_PHONE_VERIFY_LIB, fields)
    }

    fun onProceedToCaptcha() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.CAPTCHA)
    }

    fun onExistingPhoneNumber() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.EXISTING_PHONE_NUMBER)
    }

    /**
     * Fields default to null, so onProceedToNowhere() with no arguments forwards null as the list
     * to onScreenProceed.
     */
    fun onProceedToNowhere(fields: ArrayList<SchemeStat.RegistrationFieldItem>? = null) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.NOWHERE, fields)
    }

    fun onIncorrectSmsCode() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_SMS_CODE)
    }

    fun onProceedToFastSilentAuthSuccess() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.FAST_SILENT_AUTH_SUCCESS)
    }

    fun onSuccess2fa() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.SUCCESS_2FA)
    }

    /**
     * RESEND_SMS_CODE_FAILED here and RESEND_SMS_CODE in onResendSmsOk are separate event types,
     * so resend successes and failures are counted apart; onSendSmsFailed reports a failure with
     * SEND_SMS_CODE_FAILED instead.
     */
    fun onResendSmsFailed() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.RESEND_SMS_CODE_FAILED)
    }

    fun onProceedToHaveAccountSupport() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.HAVE_ACCOUNT_SUPPORT)
    }

    /**
     * Records a transition to PARTIAL_EXPAND_ENTER_LOGIN_PASSWORD, which is a different screen
     * from the PARTIAL_EXPAND_ENTER_PASSWORD recorded by onProceedToPartialExpandEnterPassword.
     */
    fun onProceedFromPartialExpandEnterPassword() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PARTIAL_EXPAND_ENTER_LOGIN_PASSWORD)
    }

    fun onProceedToPasswordAdditional(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_PASSWORD_ADD, fields)
    }

    fun onProceedToPassword(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_PASSWORD, fields)
    }

    /**
     * Not wrapped in runIfScreenValid, so VERIFICATION_PHONE_VERIFY is sent even when the tracker
     * reports no valid current screen; onProceedToEnterEmail, onProceedToMigration,
     * onProceedToPhoneNumber, onProceedToOAuthPhoneNumber, onProceedToFastSilentExistingAccount
     * and onProceedToPartialExpandEnterPassword are unguarded in the same way.
     */
    fun onProceedToVerificationPhoneVerify() {
        proceedToScreen(SchemeStat.EventScreen.VERIFICATION_PHONE_VERIFY)
    }

    fun onInvalidPassword() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_PASSWORD)
    }

    fun onResendSmsOk() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.RESEND_SMS_CODE)
    }

    fun onProceedToHaveAccountCredentials() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.HAVE_ACCOUNT_CREDENTIALS)
    }

    fun onProceedToBirthdayAdditional(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_BDAY_ADD, fields)
    }

    /**
     * Both trackers are reset before START is recorded, so steps from an earlier flow do not carry
     * into this one; the proceed call itself is unguarded and records START whatever the reset
     * leaves as the current screen.
     */
    fun onStartWithLanding() {
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        proceedToScreen(SchemeStat.EventScreen.START)
    }

    fun onProceedToExistingAccount(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_EXISTENT_ACCOUNT, fields)
    }

    fun onProceedToEnterEmail() {
        proceedToScreen(SchemeStat.EventScreen.VK_MAIL_CREATE)
    }

    /**
     * Reports a failure through onScreenFail with the fixed type SCREEN_LOADING_FAILED and null as
     * the second argument; with no argument, onScreenLoadingError() also passes null as the
     * screen.
     */
    fun onScreenLoadingError(eventScreen: SchemeStat.EventScreen? = null) {
        RegistrationFunnelsTracker.onScreenFail(
            eventScreen,
            null,
            SchemeStat.TypeRegistrationItem.EventType.SCREEN_LOADING_FAILED
        )
    }

    fun onProceedToContactingSupport() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.CONTACTING_SUPPORT)
    }

    /**
     * Guarded by isPreviousScreenValid instead of runIfScreenValid, so a valid current screen
     * alone does not let this return through.
     */
    fun onReturnFromCaptcha(isFilled: Boolean) {
        // Returning from the captcha is tracked only when the previous screen is known
        if (RegistrationFunnelsTracker.isPreviousScreenValid()) {
            // Passes CAPTCHA as the screen being left, together with the CAPTCHA element paired
            // with a lambda; if collectInfo invokes that lambda, isFilled = true yields the string
            // "true" and false yields "false".
            RegistrationFunnelsTracker.onProceedToPreviousScreen(
                SchemeStat.EventScreen.CAPTCHA,
                collectInfo(listOf(TrackingElement.Registration.CAPTCHA to { isFilled.toString() }))
            )
        }
    }

    fun onAccessTokenProvided() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.ACCESS_TOKEN_PROVIDED)
    }

    fun onProceedToPassport(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PASSPORT_RESTORE, fields)
    }

    fun onProceedToMigration() {
        proceedToScreen(SchemeStat.EventScreen.SILENT_AUTH_MIGRATION)
    }

    fun onProceedToPhone2faVerifyLib() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PHONE_2FA_VERIFY_LIB)
    }

    fun onReturnFromPartialExpandEnterPassword() = runIfScreenValid {
        RegistrationFunnelsTracker.onReturnFromCurrentScreen()
    }

    fun onMailCreated() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.VK_MAIL_CREATED)
    }

    fun onMailCreateError() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.ERROR_VK_MAIL_CREATED)
    }

    fun onProceedToPhoneNumber() {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_PHONE)
    }

    fun onIncorrectPhone() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.INCORRECT_PHONE_NUMBER)
    }

    fun onProceedToVerificationEnterNumber() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.VERIFICATION_ENTER_NUMBER)
    }

    fun onProceedToBirthday(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_BDAY, fields)
    }

    fun onProceedToRegistrationPhoneVerify(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_PHONE_VERIFY, fields)
    }

    fun onProfileInfoRetrieved() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.PROFILE_INFO_RETRIEVED)
    }

    /**
     * Records PARTIAL_SILENT_EXPAND_ENTER_PASSWORD, which is a different screen from the
     * PARTIAL_SILENT_EXPAND_PASSWORD recorded by onProceedToPartialSilentExpandPassword.
     */
    fun onProceedFromPartialSilentExpandPassword() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PARTIAL_SILENT_EXPAND_ENTER_PASSWORD)
    }

    fun onProceedToPartialSilentExpandPassword() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD)
    }

    fun onProceedToBannedAccount(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.BANNED_ACCOUNT, fields)
    }

    fun onSendSmsFailed() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.SEND_SMS_CODE_FAILED)
    }

    fun onProceedToConsentScreen() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.CONSENT_SCREEN)
    }

    /**
     * Follows the same reset-then-record sequence as onStartWithLanding but opens with
     * START_PROCEED_AS, so the two entry points show up as different first screens.
     */
    fun onStartWithProceedAs() {
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        proceedToScreen(SchemeStat.EventScreen.START_PROCEED_AS)
    }

    fun onProceedToNameAdditional(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_NAME_ADD, fields)
    }

    fun onProceedToFastSilentExistingAccount() {
        proceedToScreen(SchemeStat.EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT)
    }

    fun onProceedToPartialExpandEnterPassword() {
        proceedToScreen(SchemeStat.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD)
    }

    fun onProceedToFastSilentAuthDownload() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.FAST_SILENT_AUTH_DOWNLOAD)
    }

    fun onProceedToName(fields: ArrayList<SchemeStat.RegistrationFieldItem>) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.REGISTRATION_NAME, fields)
    }

    fun onProceedToVerificationBusyNumber() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.VERIFICATION_BUSY_NUMBER)
    }

    /**
     * Takes a nullable list with no default, so each caller has to pass fields or an explicit
     * null.
     */
    fun onProceedToRestoreAccount(fields: ArrayList<SchemeStat.RegistrationFieldItem>?) = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.RESTORE_ACCOUNT, fields)
    }

    fun onProceedToPhone2faVerify() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.PHONE_2FA_VERIFY)
    }

    fun onProceedToOAuthPhoneNumber() {
        proceedToScreen(SchemeStat.EventScreen.OAUTH_REGISTRATION_PHONE)
    }

    fun onProceedToFastSilentAuthError() = runIfScreenValid {
        proceedToScreen(SchemeStat.EventScreen.FAST_SILENT_AUTH_ERROR)
    }

    /**
     * Mail outcomes use separate event types: VK_MAIL_SELECTED here, VK_MAIL_CREATED and
     * ERROR_VK_MAIL_CREATED from onMailCreated and onMailCreateError, and ERROR_VK_MAIL_LOGIN from
     * onMailAuthError.
     */
    fun onMailSuggestSelected() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.VK_MAIL_SELECTED)
    }

    fun onMailAuthError() {
        RegistrationFunnelsTracker.event(SchemeStat.TypeRegistrationItem.EventType.ERROR_VK_MAIL_LOGIN)
    }

    /**
     * Sends every screen transition to onScreenProceed with null as the first argument and the
     * target screen second; list defaults to null for screens without field data, so
     * onProceedToCaptcha sends (null, CAPTCHA, null).
     */
    private fun proceedToScreen(screen: SchemeStat.EventScreen, list: ArrayList<SchemeStat.RegistrationFieldItem>? = null) {
        RegistrationFunnelsTracker.onScreenProceed(null, screen, list)
    }

    /**
     * Runs block only when isCurrentScreenValid() returns true; otherwise it does nothing and
     * raises no event or error. The wrapped methods return this Unit as their expression body, so
     * callers cannot tell whether the block ran.
     */
    private fun runIfScreenValid(block: () -> Unit) {
        if (RegistrationFunnelsTracker.isCurrentScreenValid()) {
            block()
        }
    }
}
