/*
 * The open methods here build an OpenInfo and hand it to the inherited open, so the screens built
 * here replace the container's current one and join the back stack when one is already showing.
 * Funnel events go out before the screen opens, and the sign-up steps pick a regular or additional
 * event by isAdditionalSignUp. The web pages come from abstract factories, and the first
 * openEnterPhone runs through overridable hooks so a subclass can change its funnel step or
 * screen.
 */
package com.vk.auth

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.entername.EnterNameFragment
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.enterlogin.EnterLoginPasswordFragment
import com.vk.auth.enterpassword.EnterPasswordFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.existingprofile.ExistingProfileFragment
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday

/**
 * Opens the sign-in and sign-up screens, reporting each sign-up screen to the registration funnel;
 * the web pages (support, restore, ban, passport) are the app's to give.
 */
abstract class DefaultSignUpRouter(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    fragmentContainerId: Int
) : DefaultAuthRouter(activity, fragmentManager, fragmentContainerId), SignUpRouter {

    /**
     * Only forwards, so subclasses override the internal method or the OpenInfo factory rather
     * than this one.
     */
    override fun openEnterPhone(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?
    ) = openEnterPhoneInternal(sid, preFillCountry, preFillPhoneWithoutCode, sourceOAuthService, oAuthGoal)

    protected open fun openEnterPhoneInternal(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?
    ) {
        // The funnel step depends on whether the user came from an outside OAuth service.
        if (sourceOAuthService != null) RegistrationFunnel.onProceedToOAuthPhoneNumber() else RegistrationFunnel.onProceedToPhoneNumber()
        open(createEnterPhoneSignUpOpenInfo(sid, preFillCountry, preFillPhoneWithoutCode, sourceOAuthService, oAuthGoal))
    }

    /**
     * Builds the phone screen with tag ENTER_PHONE and args of the sid and the prefilled country
     * and number.
     */
    protected open fun createEnterPhoneSignUpOpenInfo(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?
    ) = OpenInfo(EnterPhoneFragment(), "ENTER_PHONE", EnterPhoneFragment.createArgs(sid, preFillCountry, preFillPhoneWithoutCode))

    /**
     * The validation form keeps authState in the args and sends no funnel event, unlike the
     * sign-up form.
     */
    override fun openEnterPhone(authState: VkAuthState, validationSid: String) =
        open(OpenInfo(EnterPhoneFragment(), "ENTER_PHONE", EnterPhoneFragment.createArgs(validationSid, null, null, authState)))

    override fun openEnterName(requiredNameType: RequiredNameType, needGender: Boolean, isAdditionalSignUp: Boolean) {
        // Both funnel calls get a fresh empty list.
        if (isAdditionalSignUp) RegistrationFunnel.onProceedToNameAdditional(arrayListOf()) else RegistrationFunnel.onProceedToName(arrayListOf())
        open(OpenInfo(EnterNameFragment(), "ENTER_NAME", EnterNameFragment.createArgs(requiredNameType, needGender)))
    }

    override fun openEnterBirthday(signUpIncompleteBirthday: SignUpIncompleteBirthday?, isAdditionalSignUp: Boolean) {
        if (isAdditionalSignUp) RegistrationFunnel.onProceedToBirthdayAdditional(arrayListOf()) else RegistrationFunnel.onProceedToBirthday(arrayListOf())
        open(OpenInfo(EnterBirthdayFragment(), "ENTER_BIRTHDAY", EnterBirthdayFragment.createArgs(signUpIncompleteBirthday)))
    }

    override fun openEnterPassword(isAdditionalSignUp: Boolean) {
        if (isAdditionalSignUp) RegistrationFunnel.onProceedToPasswordAdditional(arrayListOf()) else RegistrationFunnel.onProceedToPassword(arrayListOf())
        open(OpenInfo(EnterPasswordFragment(), "ENTER_PASSWORD", null))
    }

    /**
     * The funnel reports the existing-account step; the login and profile found go into the args.
     */
    override fun openExistingProfile(login: String, authProfileInfo: VkAuthProfileInfo, askPassword: Boolean) {
        RegistrationFunnel.onProceedToExistingAccount(arrayListOf())
        open(OpenInfo(ExistingProfileFragment(), "EXISTING_PROFILE", ExistingProfileFragment.createArgs(login, authProfileInfo)))
    }

    /**
     * Only a login reached from sign-up is reported to the funnel.
     */
    override fun openEnterLoginPassword(fromSignUp: Boolean) {
        if (fromSignUp) RegistrationFunnel.onProceedToHaveAccountCredentials()
        open(OpenInfo(EnterLoginPasswordFragment(), "ENTER_LOGIN_PASSWORD", null))
    }

    /**
     * The SMS and e-mail checks share the sign-up presenter and pass no code state, so openCheck
     * falls back to its default text.
     */
    override fun openSmsConfirmNumber(signUpValidationData: SignUpValidationScreenData) {
        RegistrationFunnel.onProceedToRegistrationPhoneVerify(arrayListOf())
        openCheck(CheckPresenterInfo.SignUp(signUpValidationData), signUpValidationData.maskedData, signUpValidationData.sid, null)
    }

    /** The e-mail's code check, which no funnel screen names. */
    override fun openConfirmEmail(signUpValidationData: SignUpValidationScreenData) =
        openCheck(CheckPresenterInfo.SignUp(signUpValidationData), signUpValidationData.maskedData, signUpValidationData.sid, null)

    /**
     * The Libverify variant takes its presenter from the screen data and shows the phone as given.
     */
    override fun openLibverifyConfirmNumber(data: LibverifyScreenData.SignUp) {
        RegistrationFunnel.onProceedToRegistrationPhoneVerifyLib(arrayListOf())
        openCheck(data.presenterInfo, data.phone, data.sid, null)
    }

    /**
     * A sign-in check: the given code state picks the text instead of the default.
     */
    override fun openBaseCheck(authState: VkAuthState, maskedPhone: String, validationSid: String, codeState: CodeState, useLoginInRestore: Boolean) =
        openCheck(CheckPresenterInfo.Auth(authState), maskedPhone, validationSid, codeState)

    override fun openLibVerifyCheck(libverifyScreenData: LibverifyScreenData.Auth) =
        openCheck(libverifyScreenData.presenterInfo, libverifyScreenData.phoneMask, libverifyScreenData.sid, null)

    /**
     * Opens the redirect URL in the browser screen under tag URL_CHECK.
     */
    override fun openUrlCheck(authState: VkAuthState, redirectUrl: String) =
        open(OpenInfo(VkBrowserFragment(), "URL_CHECK", VkBrowserFragment.createArgs(redirectUrl)))

    /**
     * Every code check shares the tag CHECK and gets its text already resolved, not a resource id.
     */
    fun openCheck(presenterInfo: CheckPresenterInfo, maskedPhone: String, sid: String, codeState: CodeState?) {
        // Without a code state, the text resource of a new SmsWait with the default delay is used,
        // its placeholder filled with the masked phone or e-mail.
        val text = activity.getString((codeState ?: CodeState.SmsWait(0, CodeState.DEFAULT_DELAY)).textRes, maskedPhone)
        open(OpenInfo(VkCheckFragment(), "CHECK", VkCheckFragment.createArgs(presenterInfo, text, sid)))
    }

    /**
     * Restore and support come from subclass factories; this router only opens what they return.
     */
    override fun openRestore(restoreReason: RestoreReason) = open(createRestoreOpenInfo(restoreReason))

    override fun openSupport(supportReason: SupportReason) = open(createSupportOpenInfo(supportReason))

    /**
     * Not part of SignUpRouter; callers reach these on the concrete router, as DefaultAuthActivity
     * does for the passport.
     */
    fun openBannedUser(banInfo: BanInfo) = open(createBanScreenOpenInfo(banInfo))

    fun openPassport(accessToken: String?, authCredentials: VkAuthCredentials?) = open(createPassportOpenInfo(accessToken, authCredentials))

    /**
     * An OpenInfo returned with addToContainer false is shown as a dialog, so its fragment must be
     * a DialogFragment.
     */
    protected abstract fun createSupportOpenInfo(supportReason: SupportReason): OpenInfo
    protected abstract fun createRestoreOpenInfo(restoreReason: RestoreReason): OpenInfo
    protected abstract fun createBanScreenOpenInfo(banInfo: BanInfo): OpenInfo
    protected abstract fun createPassportOpenInfo(accessToken: String?, authCredentials: VkAuthCredentials?): OpenInfo
}
