/*
 * Routes the VK client's auth screens on top of DefaultSignUpRouter. Most screens are described as
 * OpenInfo values (fragment, tag, args) that the base router opens. Support, restore, ban and
 * passport screens use browser fragments, and the password prompt is a bottom sheet kept out of
 * the container. Enter-phone handling is customised: widget OAuth with a source service gets a
 * migration bottom sheet, other cases become root, and when the screen is disabled and no OAuth
 * source is given, the activity finishes instead. Landing maps to the enter-phone screen.
 */
package com.vk.auth.main

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vk.auth.DefaultAuthRouter
import com.vk.auth.DefaultSignUpRouter
import com.vk.auth.avatarpicker.AuthAvatarPickerActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.askpassword.VkAskPasswordBottomSheetFragment
import com.vk.auth.ui.askpassword.VkAskPasswordData
import com.vk.auth.ui.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.migration.VkMigrationScreenBottomSheetFragment
import com.vk.auth.unavailable.UnavailableAccountModal
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo

open class VkClientDefaultAuthRouter(
        activity: VkClientAuthActivity,
        fragmentManager: FragmentManager,
        fragmentContainerId: Int,
        private val isEnterPhoneScreenDisabled: Boolean
) : DefaultSignUpRouter(activity, fragmentManager, fragmentContainerId), VkClientAuthRouter {

    /**
     * Only fragments directly in this manager are checked; dialog fragments whose dialog is null
     * are skipped, and child fragment managers are not visited.
     */
    override fun cancelDialogs() {
        for (fragment in fragmentManager.fragments) {
            if (fragment is DialogFragment) {
                fragment.dialog?.dismiss()
            }
        }
    }

    /**
     * The funnel event depends on the data's runtime type: partial-token extension data counts as
     * an explicit enter-password step, and anything else counts as a silent expand.
     */
    override fun openAskPassword(askPasswordData: VkAskPasswordData) {
        if (askPasswordData is VkExtendPartialTokenData) {
            RegistrationFunnel.onProceedToPartialExpandEnterPassword()
        } else {
            RegistrationFunnel.onProceedToPartialSilentExpandPassword()
        }
        open(createAskPasswordOpenInfo(askPasswordData))
    }

    override fun openAvatarPicker(fragment: Fragment, requestCode: Int) {
        // The picked result goes back to the given fragment's onActivityResult with the same
        // requestCode, not to the activity.
        fragment.startActivityForResult(Intent(activity, AuthAvatarPickerActivity::class.java), requestCode)
    }

    /**
     * Open for overriding. addToContainer is false, so the sheet is not placed in the fragment
     * container.
     */
    protected open fun createAskPasswordOpenInfo(askPasswordData: VkAskPasswordData): DefaultAuthRouter.OpenInfo {
        return DefaultAuthRouter.OpenInfo(
                fragment = VkAskPasswordBottomSheetFragment(),
                tag = "ASK_PASSWORD",
                args = VkAskPasswordBottomSheetFragment.createArgs(askPasswordData),
                addToContainer = false
        )
    }

    /**
     * The base OpenInfo is built first and then changed in place by apply.
     */
    override fun createEnterPhoneSignUpOpenInfo(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?
    ): DefaultAuthRouter.OpenInfo = super.createEnterPhoneSignUpOpenInfo(sid, preFillCountry, preFillPhoneWithoutCode, sourceOAuthService, oAuthGoal).apply {
        // Both conditions are needed: a source service with any goal other than WIDGET_OAUTH, or
        // WIDGET_OAUTH without a service, takes the else branch.
        if (sourceOAuthService != null && oAuthGoal == VkOAuthGoal.WIDGET_OAUTH) {
            VkMigrationScreenBottomSheetFragment.Builder().setEnterPhoneOnly(true)
                    .setSkipAuthCancel(true)
                    .setKillHostOnCancel(true)
                    .setValidatePhoneSid(sid)
                    .setSourceOAuthService(sourceOAuthService)
                    .serPreFillPhoneWithoutCode(preFillCountry, preFillPhoneWithoutCode).create().let {
                        // The builder's fragment replaces the default one, and its own arguments
                        // are reused, so fragment and args stay consistent.
                        fragment = it
                        addToContainer = false
                        args = it.arguments
                    }
        } else {
            makeAsRoot = true
        }
    }

    override fun openLanding() = openEnterPhone()

    override fun openAccountUnavailable(
        authProfileInfo: VkAuthProfileInfo,
        phone: String,
        restrictedSubject: String
    ) {
        // The modal is given only the phone and a delegate tied to the HAVE_ACCOUNT_SUPPORT stat
        // screen.
        val delegate = VkAuthModalDialogDelegate(SchemeStat.EventScreen.HAVE_ACCOUNT_SUPPORT, true)
        UnavailableAccountModal(phone, delegate).open(activity)
    }

    override fun openEnterPhoneInternal(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        sourceOAuthService: VkOAuthService?,
        oAuthGoal: VkOAuthGoal?
    ) {
        // With the screen disabled, a plain enter-phone request ends the activity; requests that
        // carry an OAuth source service still open the screen.
        if (isEnterPhoneScreenDisabled && sourceOAuthService == null) {
            activity.finish()
        } else {
            super.openEnterPhoneInternal(sid, preFillCountry, preFillPhoneWithoutCode, sourceOAuthService, oAuthGoal)
        }
    }

    override fun createSupportOpenInfo(supportReason: SupportReason): DefaultAuthRouter.OpenInfo {
        // The support page URL is built from the reason against the VkUi host and shown in the
        // superapp browser fragment.
        val supportUrl = supportReason.getUri(VkClientAuthLib.getVkUiHost()).toString()
        return DefaultAuthRouter.OpenInfo(
            fragment = VkBrowserFragment(), tag = "SUPPORT", args = VkBrowserFragment.createArgs(supportUrl)
        )
    }

    override fun createRestoreOpenInfo(restoreReason: RestoreReason): DefaultAuthRouter.OpenInfo {
        // Same host as support, but the auth browser fragment also receives the reason's login.
        val restoreUrl = restoreReason.getUri(VkClientAuthLib.getVkUiHost()).toString()
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(), tag = "RESTORE", args = VkAuthBrowserFragment.createArgsForRestore(
                url = restoreUrl, login = restoreReason.login
            )
        )
    }

    override fun createBanScreenOpenInfo(banInfo: BanInfo): DefaultAuthRouter.OpenInfo {
        return DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(), tag = "BANNED", args = VkAuthBrowserFragment.createArgsForBanedUser(
                banInfo = banInfo
            )
        )
    }

    /**
     * Both the token and the credentials may be null and are passed on as given, with restore
     * always set to true.
     */
    override fun createPassportOpenInfo(accessToken: String?, authCredentials: VkAuthCredentials?): DefaultAuthRouter.OpenInfo =
        DefaultAuthRouter.OpenInfo(
            fragment = VkAuthBrowserFragment(), tag = "PASSPORT", args = VkAuthBrowserFragment.createArgsForPassport(
                accessToken, authCredentials, restore = true
            )
        )

    companion object
}
