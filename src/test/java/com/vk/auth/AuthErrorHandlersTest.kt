package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.VkInstallConfirmationRequiredHandler
import com.vk.auth.internal.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.browser.ui.VkBrowserFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthErrorHandlersTest {
    private val env = AuthTestEnv()

    @After
    fun tearDown() = env.stop()

    /** The auth activity with the login and password screen, signing in as [login]. */
    private fun signIn(login: String, password: String) = with(env) {
        val activity = launch()
        AuthLib.getAuthConfig().router.openEnterLoginPassword(false)
        activity.screen<com.vk.auth.enterlogin.EnterLoginPasswordFragment>().submit(login, password)
        activity
    }

    @Test
    fun needValidationSendsTheCodeAndOpensTheCheckWhoseCodeSignsIn(): Unit = with(env) {
        val activity = signIn("79004445566", "boris-pass")
        val check = activity.screen<VkCheckFragment>()
        assertTrue(check.requireView().texts().contains("We sent a code by SMS to 79*******66"))
        check.submit(replacement.sentCodes.getValue("79004445566"))
        until { activity.isFinishing }
        assertEquals("Boris Ivanov", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun aFloodErrorStillOpensTheCheckWhileOtherErrorsAreShown(): Unit = with(env) {
        val activity = launch()
        val state = VkAuthState.byUsernamePassword("79004445566", "boris-pass", null)
        val error = result(AuthHelper.auth(app, state)).exceptionOrNull() as AuthExceptions.NeedValidationException
        val shown = mutableListOf<String>()
        val handler = NeedValidationHandler(activity, null, null, { shown += it.message })
        repeat(3) { handler.handleNeedValidationError(error.authAnswer, error.authState, CompositeDisposable()) }
        until { activity.supportFragmentManager.fragments.count { it is VkCheckFragment } == 1 && activity.supportFragmentManager.backStackEntryCount == 3 }
        assertEquals(emptyList<String>(), shown)

        val unknownSid = AuthExceptions.NeedValidationException(
            com.vk.superapp.core.api.models.AuthAnswer(null, null, 0, "need_validation", null, null, null,
                validationType = com.vk.superapp.core.api.models.ValidationType.SMS, validationSid = "sid-unknown"), state)
        handler.handleNeedValidationError(unknownSid.authAnswer, unknownSid.authState, CompositeDisposable())
        until { shown.isNotEmpty() }
    }

    @Test
    fun aWrongPasswordIsShownOnTheScreen(): Unit = with(env) {
        val screen = signIn("79001112233", "not-anna").screen<com.vk.auth.enterlogin.EnterLoginPasswordFragment>()
        until { screen.requireView().texts().contains("Wrong password") }
    }

    @Test
    fun aBannedUserGetsTheBansRestorePage(): Unit = with(env) {
        val activity = signIn("79007770011", "gleb-pass")
        assertEquals("https://vk.com/restore?id=103", activity.screen<VkAuthBrowserFragment>().url)
    }

    @Test
    fun phoneValidationPutOffGoesOnWithTheSilentToken(): Unit = with(env) {
        val activity = signIn("79002223344", "daria-pass")
        val sheet = activity.dialog("PhoneValidation")
        assertTrue(sheet.texts().contains("Confirm your phone 79*******44"))
        sheet.click("Later")
        until { activity.isFinishing }
        assertEquals("Daria Smirnova", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun phoneValidationConfirmedSignsInByTheActivatedPhone(): Unit = with(env) {
        val activity = signIn("79002223344", "daria-pass")
        activity.dialog("PhoneValidation").click("Confirm")
        activity.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue("79002223344"))
        until { activity.isFinishing }
        // the phone is validated now: a password sign-in goes through at once
        assertTrue(result(AuthHelper.auth(app, VkAuthState.byUsernamePassword("79002223344", "daria-pass", null))).isSuccess)
    }

    @Test
    fun installConfirmationSignsInAsTheOtherAppsUser(): Unit = with(env) {
        val activity = launch()
        var signedIn: AuthResult? = null
        VkInstallConfirmationRequiredHandler(VkOAuthService.OK, { signedIn = it }).onInstallConfirmationRequired(activity,
            AuthExceptions.InstallConfirmationRequiredException("silent-anna-from-vk", "uuid-anna-1", 600, "79001112233", "Anna", "Petrova", null, null, null))
        activity.dialog("InstallService").apply { assertTrue(texts().contains("Sign in as Anna Petrova?")) }.click("Continue")
        until { signedIn != null }
        assertEquals(101, signedIn!!.uid)
    }

    @Test
    fun signUpDeactivationAndUnknownErrorsAreRoutedByTheirType(): Unit = with(env) {
        val activity = launch()
        val handler = VkInternalErrorHandler(activity)
        assertTrue(handler.handleInternalError(AuthExceptions.NeedSignUpException(listOf(SignUpField.BIRTHDAY), "sid-1", null), {}))
        activity.screen<EnterBirthdayFragment>()
        assertTrue(handler.handleInternalError(AuthExceptions.DeactivatedUserException("token-1", VkAuthCredentials("anna", null)), {}))
        assertEquals("https://id.vk.com/account?restore=1&login=anna", activity.screen<VkBrowserFragment>().url)
        assertFalse(handler.handleInternalError(IllegalStateException(), {}))
    }
}
