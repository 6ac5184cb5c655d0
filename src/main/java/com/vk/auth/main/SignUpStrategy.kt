/*
 * Drives a sign-up flow screen by screen. Each entry point stores the user's input in the shared
 * SignUpDataHolder, then asks the router for the next screen in strategyInfo's screen order,
 * skipping screens whose data is not needed. Once the order is used up, the first missing field
 * picks a screen. With no missing field, the collected data is sent as a sign-up request and the
 * resulting auth is handed to the VkAuthActionsDelegate. The phone-confirmation and not-my-account
 * paths may first ask a question in a bottom sheet. The holder is shared mutable state, and
 * confirming a phone or asking for a new number removes the entered fields of the phone screen and
 * every later screen.
 */
package com.vk.auth.main

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.enterbirthday.SimpleDate
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.VkGender
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.ext.styledSak

/**
 * Open so that a subclass can override onNotMyAccountClick and onPhoneConfirmed. The internal
 * entry points store data in the holder before calling those overrides, so the overrides see the
 * updated holder.
 */
@Suppress("ConvertLambdaToReference")
open class SignUpStrategy(
    protected val context: FragmentActivity,
    protected val signUpDataHolder: SignUpDataHolder,
    protected val signUpRouter: SignUpRouter,
    protected val strategyInfo: VkSignUpStrategyInfo,
) {
    /**
     * Every step of navigation indexes into this list. It is read once, at construction.
     */
    protected val signUpDataScreenOrder: List<DataScreen> = strategyInfo.screensOrder

    /**
     * Stores the birthday, then continues with the screen that follows BIRTHDAY in the order.
     */
    internal fun onBirthdayEnteredInternal(
        birthday: SimpleDate,
        authDelegate: VkAuthActionsDelegate,
    ) {
        signUpDataHolder.birthday = birthday
        openNextScreen(DataScreen.BIRTHDAY, authDelegate)
    }

    /**
     * Stores the name parts, gender and avatar together, then continues after NAME.
     */
    internal fun onNameEnteredInternal(
        fullName: String?,
        firstName: String?,
        lastName: String?,
        gender: VkGender,
        avatarUri: Uri?,
        authDelegate: VkAuthActionsDelegate,
    ) {
        signUpDataHolder.setName(fullName, firstName, lastName, gender, avatarUri)
        openNextScreen(DataScreen.NAME, authDelegate)
    }

    /**
     * Clears the fields of the phone screen and every later screen, and the additional flag,
     * before reopening phone entry, so those screens are asked again after the new number.
     */
    fun onNeedNewNumber() {
        resetFromPhoneScreen()
        signUpRouter.openEnterPhone()
    }

    /**
     * Only records the sid for the later sign-up request and opens phone entry with the OAuth
     * context. Nothing in the holder is reset here.
     */
    internal fun onNeedOAuthPhoneValidation(
        sid: String,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?,
    ) {
        signUpDataHolder.signUpSid = sid
        signUpRouter.openEnterPhone(
            sid,
            sourceOAuthService = sourceOAuthService,
            oAuthGoal = oAuthGoal
        )
    }

    /**
     * Handles an additional sign-up, where the server asks an existing session for more fields.
     * The PHONE screen is never opened here because isAdditionalSignUp is set first. If no ordered
     * screen is needed, the first missing field decides the screen, and with none missing the
     * sign-up is sent at once.
     */
    fun onNeedSignUpOnAuth(
        signUpFields: List<SignUpField>,
        sid: String,
        signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
        authDelegate: VkAuthActionsDelegate
    ) {
        signUpDataHolder.requiredFields = signUpFields
        signUpDataHolder.signUpSid = sid
        signUpDataHolder.isAdditionalSignUp = true
        signUpDataHolder.signUpIncompleteFieldsModel = signUpIncompleteFieldsModel

        if (!openFirstSignUpScreen()) {
            openScreenBySignUpField(signUpDataHolder.missingFields.getOrNull(0), authDelegate)
        }
    }

    /**
     * When strategyInfo asks for it, shows a yes/no sheet before continuing; otherwise it routes
     * straight on. The negative button continues the normal path and the positive button opens
     * login with password.
     */
    protected open fun onNotMyAccountClick(
        vkAuthProfileInfo: VkAuthProfileInfo,
        phone: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        if (strategyInfo.askForVKCOnNotMyAccountClick) {
            // mutate() gives this drawable its own state, so the tint does not change other
            // drawables loaded from the same resource.
            val icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_user_circle_outline_56)?.apply {
                mutate()
                setTint(context.resolveColor(R.attr.vk_landing_primary_button_background))
            }

            val delegate = VkAuthModalDialogDelegate(
                SchemeStat.EventScreen.HAVE_ACCOUNT_QUESTION,
                true
            )

            val onClickListener = object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    // The delegate records the click for either button before any routing.
                    delegate.onActionClick()
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            routeAfterProfileCheck(vkAuthProfileInfo, phone, authDelegate)
                        }
                        DialogInterface.BUTTON_POSITIVE -> {
                            signUpRouter.openEnterLoginPassword(true)
                        }
                    }
                }
            }

            ModalBottomSheet.Builder(context, delegate)
                .styledSak()
                .setIcon(icon)
                .setTitle(R.string.vk_connect_profile_exists_question)
                .setPositiveButton(R.string.vk_connect_profile_exists_yes, onClickListener)
                .setNegativeButton(R.string.vk_connect_profile_exists_no, onClickListener)
                .show("NotMyAccount")
        } else {
            routeAfterProfileCheck(vkAuthProfileInfo, phone, authDelegate)
        }
    }

    /**
     * Internal entry that forwards to the overridable handler.
     */
    internal fun onNotMyAccountClickInternal(
        vkAuthProfileInfo: VkAuthProfileInfo,
        phone: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        onNotMyAccountClick(vkAuthProfileInfo, phone, authDelegate)
    }

    /**
     * Stores the password, then continues after PASSWORD.
     */
    internal fun onPasswordEnteredInternal(
        password: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        signUpDataHolder.password = password
        openNextScreen(DataScreen.PASSWORD, authDelegate)
    }

    /**
     * Picks one of four outcomes. With no profile and askForVKCOnPhoneConfirm set, a question
     * sheet is shown. With a profile and skipPasswordScreen(), auth runs directly. With a profile
     * otherwise, the existing-profile screen opens. With no profile and no question, the flow
     * continues after PHONE.
     */
    protected open fun onPhoneConfirmed(
        signUpValidationData: SignUpValidationScreenData,
        vkAuthConfirmResponse: VkAuthConfirmResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        val sid = vkAuthConfirmResponse.sid
        val profile = vkAuthConfirmResponse.profile
        if (profile == null && strategyInfo.askForVKCOnPhoneConfirm) {
            val authStatSender = AuthLibBridge.authStatSender
            val questionStr = context.getString(R.string.vk_auth_sign_up_profile_exists_question)
            val yesStr = context.getString(R.string.vk_auth_sign_up_profile_exists_yes)
            val noStr = context.getString(R.string.vk_auth_sign_up_profile_exists_no)
            ModalBottomSheet.Builder(context)
                .setTitle(questionStr)
                .setPositiveButton(yesStr, object : ModalDialogInterface.OnClickListener {
                    override fun onClick(which: Int) {
                        authStatSender?.onHasAccountDialogAnswer(true, sid)
                        // The restore screen gets the confirmed login and the sid that
                        // onPhoneConfirmedInternal stored just before.
                        val reason = RestoreReason.AlreadyHaveVkAccount(signUpValidationData.login, signUpDataHolder.signUpSid)
                        signUpRouter.openRestore(reason)
                    }
                })
                .setNegativeButton(noStr, object : ModalDialogInterface.OnClickListener {
                    override fun onClick(which: Int) {
                        authStatSender?.onHasAccountDialogAnswer(false, sid)
                        openNextScreen(DataScreen.PHONE, authDelegate)
                    }
                })
                .setOnCancelListener { startRegistration() }
                .show("CheckForVKCExist")
        } else {
            if (profile != null) {
                // The sid and login come from this confirmation, so the direct auth needs no
                // further input.
                if (vkAuthConfirmResponse.skipPasswordScreen()) {
                    val authState = VkAuthState
                        .forDirectAuth(vkAuthConfirmResponse.sid, signUpValidationData.login)
                    authDelegate.runAuth(
                        authState,
                        AuthHelper.auth(context, authState, externalOauthService = signUpDataHolder.externalOauthService),
                    )
                } else {
                    signUpRouter.openExistingProfile(
                        signUpValidationData.login,
                        profile,
                        vkAuthConfirmResponse.askPassword(),
                    )
                }
            } else {
                openNextScreen(DataScreen.PHONE, authDelegate)
            }
        }
    }

    /**
     * The reset runs before the response is stored, so the fields of this confirmation replace
     * those of any earlier pass. All storing happens before onPhoneConfirmed, because both it and
     * openNextScreen read the holder.
     */
    internal fun onPhoneConfirmedInternal(
        signUpValidationData: SignUpValidationScreenData,
        vkAuthConfirmResponse: VkAuthConfirmResponse,
        authDelegate: VkAuthActionsDelegate
    ) {
        resetFromPhoneScreen()
        // The safe cast yields null for any non-Phone validation data, which clears the stored
        // phone. doSignUp then logs in with holder.login instead.
        signUpDataHolder.phone = (signUpValidationData as? SignUpValidationScreenData.Phone)?.login
        signUpDataHolder.signUpSid = vkAuthConfirmResponse.sid
        // missingFields is then worked out against these server-required fields.
        signUpDataHolder.requiredFields = vkAuthConfirmResponse.signUpFields
        signUpDataHolder.signupRestrictedSubject = vkAuthConfirmResponse.restrictedSubject

        onPhoneConfirmed(signUpValidationData, vkAuthConfirmResponse, authDelegate)
    }

    /**
     * Stores the country and number, then picks the confirmation screen. The libverify screen
     * opens when the response gives libverify data; otherwise the SMS screen opens with the
     * formatted number and the sid from validation.
     */
    internal fun onPhoneEnteredInternal(
        country: Country,
        phone: String,
        vkAuthValidatePhoneResult: VkAuthValidatePhoneResult
    ) {
        signUpDataHolder.country = country
        signUpDataHolder.phone = phone

        val libverifyScreenData = LibverifyScreenData.SignUp.fromApiResponse(context, phone, vkAuthValidatePhoneResult)

        if (libverifyScreenData != null) {
            signUpRouter.openLibverifyConfirmNumber(libverifyScreenData)
        } else {
            signUpRouter.openSmsConfirmNumber(
                SignUpValidationScreenData.Phone(
                    phone,
                    VkPhoneFormatUtils.formatPhone(context, phone),
                    vkAuthValidatePhoneResult.sid,
                )
            )
        }
    }

    /** The e-mail of an e-mail sign-up: the new account's login, sent with the sign-up. */
    internal fun onEmailEnteredInternal(email: String) {
        // doSignUp authenticates with this login only when the holder has no phone.
        signUpDataHolder.login = email
        signUpDataHolder.email = email
    }

    /**
     * The name type comes from the required fields, and the gender choice is asked only when
     * GENDER is among them.
     */
    fun openEnterName() {
        val requiredFields = signUpDataHolder.requiredFields
        val isAdditionalSignUp = signUpDataHolder.isAdditionalSignUp
        signUpRouter.openEnterName(
            RequiredNameType.getTypeByRequiredFields(requiredFields),
            requiredFields.contains(SignUpField.GENDER),
            isAdditionalSignUp
        )
    }

    /**
     * Thin pass-through to the router. Every argument is optional, so the phone screen can open
     * empty or prefilled.
     */
    fun openEnterPhone(
        sid: String? = null,
        preFillCountry: Country? = null,
        preFillPhoneWithoutCode: String? = null,
    ) {
        signUpRouter.openEnterPhone(sid, preFillCountry, preFillPhoneWithoutCode)
    }

    /**
     * Opens the first screen in the order that tryOpenScreen accepts. It returns false when none
     * is wanted, leaving the fallback to the caller.
     */
    protected fun openFirstSignUpScreen(): Boolean {
        signUpDataScreenOrder.forEach {
            if (tryOpenScreen(it)) return true
        }
        return false
    }

    /**
     * Walks the order forward from the given screen. For example, with order [PHONE, NAME,
     * BIRTHDAY, PASSWORD], from PHONE and only password fields missing, NAME is refused, the walk
     * recurses from NAME, BIRTHDAY is refused, it recurses again, and PASSWORD opens.
     */
    protected fun openNextScreen(from: DataScreen, authDelegate: VkAuthActionsDelegate) {
        val order = signUpDataScreenOrder
        val index = order.indexOf(from)
        // -1 means the screen is absent from this strategy's order. That case is treated the same
        // as being at the last screen.
        when (index) {
            -1, order.lastIndex -> {
                val missingFields = signUpDataHolder.missingFields
                openScreenBySignUpField(
                    field = missingFields.getOrNull(0),
                    authDelegate = authDelegate
                )
            }
            else -> {
                val nextScreen = order[index + 1]
                if (!tryOpenScreen(nextScreen)) {
                    // Each call starts one index further, so the recursion depth is at most the
                    // size of the order.
                    openNextScreen(nextScreen, authDelegate)
                }
            }
        }
    }

    /**
     * Maps a single field to its screen. Null, or a field outside the NAME, BIRTHDAY and PASSWORD
     * sets, goes straight to the sign-up request.
     */
    protected fun openScreenBySignUpField(
        field: SignUpField?,
        authDelegate: VkAuthActionsDelegate,
    ) {
        when {
            field == null -> doSignUp(signUpDataHolder, authDelegate)
            field in DataScreen.NAME.fields -> openEnterName()
            field in DataScreen.BIRTHDAY.fields -> {
                signUpRouter.openEnterBirthday(
                    signUpDataHolder.signUpIncompleteFieldsModel?.birthday,
                    signUpDataHolder.isAdditionalSignUp
                )
            }
            field in DataScreen.PASSWORD.fields -> {
                signUpRouter.openEnterPassword(
                    signUpDataHolder.isAdditionalSignUp
                )
            }
            else -> doSignUp(signUpDataHolder, authDelegate)
        }
    }

    /**
     * Starts over with an empty holder. If the order needs no screen, phone entry opens anyway.
     */
    fun startRegistration() {
        signUpDataHolder.reset()
        if (!openFirstSignUpScreen()) {
            signUpRouter.openEnterPhone()
        }
    }

    /**
     * Returns true only after it has asked the router to open the screen, and false when the
     * screen is not needed. PHONE depends on the stored phone and the additional flag; the other
     * screens depend on missing fields.
     */
    protected fun tryOpenScreen(screen: DataScreen): Boolean {
        val missingFields = signUpDataHolder.missingFields
        when (screen) {
            DataScreen.PHONE -> {
                if (signUpDataHolder.isAdditionalSignUp) return false
                // The phone screen is only needed while no phone has been entered
                if (!signUpDataHolder.phone.isNullOrBlank()) return false
                signUpRouter.openEnterPhone()
            }
            DataScreen.NAME -> {
                if (!missingFields.containsFieldInScreen(DataScreen.NAME)) return false
                openEnterName()
            }
            DataScreen.BIRTHDAY -> {
                if (!missingFields.containsFieldInScreen(DataScreen.BIRTHDAY)) return false
                signUpRouter.openEnterBirthday(signUpDataHolder.signUpIncompleteFieldsModel?.birthday, signUpDataHolder.isAdditionalSignUp)
            }
            DataScreen.PASSWORD -> {
                if (!missingFields.containsFieldInScreen(DataScreen.PASSWORD)) return false
                signUpRouter.openEnterPassword(signUpDataHolder.isAdditionalSignUp)
            }
        }
        return true
    }

    /**
     * Removes the entered fields of PHONE and each later screen. For example, with order [NAME,
     * PHONE, PASSWORD], the NAME fields stay and the PHONE and PASSWORD fields are removed. The
     * additional flag is cleared in every case.
     */
    private fun resetFromPhoneScreen() {
        val order = signUpDataScreenOrder
        val phoneIndex = order.indexOf(DataScreen.PHONE)
        // Nothing is cleared when PHONE is not in the order.
        if (phoneIndex >= 0) {
            for (i in phoneIndex..order.lastIndex) {
                val screen = order[i]
                signUpDataHolder.enteredFields -= screen.fields
            }
        }
        signUpDataHolder.isAdditionalSignUp = false
    }

    /**
     * A profile with 2FA leads to the account-unavailable screen. The restricted subject becomes
     * an empty string when none was stored. Any other profile continues after PHONE.
     */
    private fun routeAfterProfileCheck(
        vkAuthProfileInfo: VkAuthProfileInfo,
        phone: String,
        authDelegate: VkAuthActionsDelegate
    ) {
        if (vkAuthProfileInfo.has2FA) {
            signUpRouter.openAccountUnavailable(
                vkAuthProfileInfo,
                phone,
                signUpDataHolder.signupRestrictedSubject.orEmpty()
            )
        } else {
            openNextScreen(DataScreen.PHONE, authDelegate)
        }
    }

    /**
     * Snapshots the holder values and builds the request chain. signUpSid must be set by now,
     * since the !! throws when it is null.
     */
    private fun doSignUp(
        signUpDataHolder: SignUpDataHolder,
        authDelegate: VkAuthActionsDelegate,
    ) {
        val sid = signUpDataHolder.signUpSid!!
        val phone = signUpDataHolder.phone
        val password = signUpDataHolder.password
        val avatarUri = signUpDataHolder.avatarUri
        // Produces day.month.year and adds 1 to the month. For example, dayOfMonth 7 and month 11
        // give "7.12." followed by the year.
        val birthdayString = signUpDataHolder.birthday?.run { "$dayOfMonth.${month + 1}.$year" }
        val isAdditionalSignUp = signUpDataHolder.isAdditionalSignUp
        val modifiedUser = signUpDataHolder.modifiedUser
        val externalOauthService = signUpDataHolder.externalOauthService

        // Both are taken once here and captured by the lambdas below.
        val authStatSender = AuthLibBridge.authStatSender
        val signUpModel = AuthLibBridge.signUpModel

        // The chain works in three steps. The sign-up call sends the phone only for a
        // non-additional sign-up and reports success or error to the stat sender. Its profile then
        // chooses the auth state. After auth, any chosen avatar is uploaded with the auth result.
        val apiSignUpObservable = getSuperappApi().auth
            .signUp(
                signUpDataHolder.firstName,
                signUpDataHolder.lastName,
                signUpDataHolder.fullName,
                signUpDataHolder.gender,
                birthdayString,
                phone.takeIf { !isAdditionalSignUp },
                sid,
                password,
                isAdditionalSignUp,
                signUpModel.getSignUpProfileType(),
                signUpDataHolder.email
            )
            .doOnNext { authStatSender?.onSignUpSuccess() }
            .doOnError { authStatSender?.onSignUpError(it) }
            .flatMap { profile ->
                val authState = profile.csrfHash?.takeIf { isAdditionalSignUp }?.let { hash ->
                    VkAuthState.forExtendSid(sid, hash, true)
                } ?: run {
                    // An extend-sid state is used only for an additional sign-up whose response
                    // carries a csrfHash. Otherwise this falls back to a login and password, where
                    // a missing password becomes an empty string and a missing phone requires
                    // holder.login.
                    val login = phone ?: signUpDataHolder.login!!
                    VkAuthState.byUsernamePassword(login, password.orEmpty(), sid, true)
                }

                AuthHelper.auth(context, authState, modifiedUser, SilentAuthSource.INTERNAL, externalOauthService)
            }
            .doOnNext { authResult ->
                avatarUri?.let { signUpModel.uploadAvatar(authResult, it) }
            }

        // This method does not subscribe to the chain. runSignUp receives the chain together with
        // the sid and the sign-up data.
        authDelegate.runSignUp(
            sid,
            signUpDataHolder.createSignUpData(),
            apiSignUpObservable
        )
    }

    companion object {

        /**
         * Returns true when any listed field belongs to the screen's field set; an empty list
         * gives false.
         */
        private fun List<SignUpField>.containsFieldInScreen(screen: DataScreen): Boolean {
            return any { it in screen.fields }
        }
    }
}
