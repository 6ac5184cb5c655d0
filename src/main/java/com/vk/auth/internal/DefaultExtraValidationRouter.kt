/*
 * Handles the extra steps a sign-in can lead to, inside the given activity. Each call reads the
 * current AuthConfig from AuthLib, so an auth screen must be open, and the router must be a
 * DefaultSignUpRouter or the cast throws. Sign-ins started here run through one lazily created
 * VkAuthActionsRunner bound to the activity, which shows errors as long toasts. The passport and
 * ban pages open through the router, an extra sign-up goes to the strategy with the runner as
 * delegate, and the e-mail step opens EnterEmailFragment after reporting it to the funnel.
 */
package com.vk.auth.internal

import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.DefaultAuthRouter
import com.vk.auth.DefaultSignUpRouter
import com.vk.auth.base.VkAuthActionsRunner
import com.vk.auth.common.R
import com.vk.auth.enteremail.EnterEmailFragment
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkInstallServiceRouterInfo
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.ext.styledSak
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.widget.Toast

/** The screens of the open auth activity that refused sign-ins lead to. */
internal class DefaultExtraValidationRouter(private val activity: FragmentActivity) : VkExtraValidationRouter {
    /**
     * A getter, so each call sees the config that is current at that moment.
     */
    private val config get() = AuthLib.getAuthConfig()
    private val router get() = config.router as DefaultSignUpRouter
    /**
     * Created on first use and then reused for every sign-in started by this router.
     */
    private val runner by lazy {
        VkAuthActionsRunner(activity, CompositeDisposable(), { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() })
    }

    /** Asks whether to sign in as the user another VK app signed in: yes signs in by the silent token. */
    override fun openInstallService(info: VkInstallServiceRouterInfo) {
        // first() throws on an empty list; only the first user is offered.
        val user = info.users.first()
        // Missing name parts are skipped, so a user with only a first name shows just that name.
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        // Cancelling the sheet calls onCancel on every registered callback.
        ModalBottomSheet.Builder(activity).styledSak()
            .setTitle(activity.getString(R.string.vk_auth_install_service_title, name))
            .setPositiveButton(R.string.vk_auth_continue) {
                val authState = VkAuthState.forSilentAuth()
                // The silent sign-in carries the source service's name, when there is one, and the
                // offered user.
                runner.runAuth(authState, AuthHelper.auth(activity, authState, externalOauthService = info.sourceOAuthService?.serviceName, silentAuthInfo = user))
            }
            .setOnCancelListener { AuthLib.forEachCallback { it.onCancel() } }
            .show("InstallService")
    }

    override fun openAdditionSignUp(data: VkAdditionalSignUpData) {
        config.strategy.onNeedSignUpOnAuth(data.signUpFields, data.sid, data.signUpIncompleteFieldsModel, runner)
    }

    override fun openPassport(info: VkPassportRouterInfo) = router.openPassport(info.accessToken, info.credentials)

    override fun openBannedUserPage(info: VkBanRouterInfo) = router.openBannedUser(info.banInfo)

    override fun openEnterEmail(data: VkEmailRequiredData) {
        RegistrationFunnel.onProceedToEnterEmail()
        // The screen is opened under the tag "ENTER_EMAIL" with the e-mail data as its arguments.
        router.open(DefaultAuthRouter.OpenInfo(EnterEmailFragment(), "ENTER_EMAIL", EnterEmailFragment.createArgs(data)))
    }
}
