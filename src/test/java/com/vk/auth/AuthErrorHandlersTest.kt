/*
 * Robolectric tests of how sign-in errors from the API replacement are routed. Need-validation
 * goes to a code check and a wrong password to an on-screen message. Banned and deactivated users
 * get browser pages, and phone validation gets its Later or Confirm sheet. Install confirmation
 * opens a dialog, and unfinished or email sign-ups go to the sign-up screens. Most tests type a
 * login and password through signIn, follow the screens each error opens, and then check the
 * signed-in user through the model or a fresh password sign-in.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.enteremail.EnterEmailFragment
import com.vk.auth.enterlogin.EnterLoginPasswordFragment
import com.vk.auth.entername.EnterNameFragment
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.VkInstallConfirmationRequiredHandler
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.browser.ui.VkBrowserFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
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
        // Opens the login and password screen over the launched activity; the screen helper waits
        // until it sits in the auth container before typing.
        AuthLib.getAuthConfig().router.openEnterLoginPassword(false)
        activity.screen<com.vk.auth.enterlogin.EnterLoginPasswordFragment>().submit(login, password)
        activity
    }

    @Test
    fun needValidationSendsTheCodeAndOpensTheCheckWhoseCodeSignsIn(): Unit = with(env) {
        val activity = signIn("79004445566", "boris-pass")
        val check = activity.screen<VkCheckFragment>()
        // The check masks the phone, keeping the first two and last two digits: 79004445566
        // becomes 79*******66.
        assertTrue(check.requireView().texts().contains("We sent a code by SMS to 79*******66"))
        check.submit(replacement.sentCodes.getValue("79004445566"))
        until { activity.isFinishing }
        assertEquals("Boris Ivanov", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun aFloodErrorStillOpensTheCheckWhileOtherErrorsAreShown(): Unit = with(env) {
        val activity = launch()
        val state = VkAuthState.byUsernamePassword("79004445566", "boris-pass", null)
        // A direct password sign-in yields the NeedValidationException whose answer and state are
        // replayed into the handler below.
        val error = result(AuthHelper.auth(app, state)).exceptionOrNull() as AuthExceptions.NeedValidationException
        val shown = mutableListOf<String>()
        // The last argument collects every message the handler passes on for display.
        val handler = NeedValidationHandler(activity, null, null, { shown += it.message })
        // Handles the same error three times. The wait below requires three back-stack entries but
        // only one VkCheckFragment among the manager's fragments, and no message may be shown.
        repeat(3) { handler.handleNeedValidationError(error.authAnswer, error.authState, CompositeDisposable()) }
        until { activity.supportFragmentManager.fragments.count { it is VkCheckFragment } == 1 && activity.supportFragmentManager.backStackEntryCount == 3 }
        assertEquals(emptyList<String>(), shown)

        // An SMS validation answer with a different sid, sid-unknown, must end in a message passed
        // to the callback instead of a silent check.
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
        // The ban answer must open the browser screen on exactly this restore URL.
        assertEquals("https://vk.com/restore?id=103", activity.screen<VkAuthBrowserFragment>().url)
    }

    @Test
    fun phoneValidationPutOffGoesOnWithTheSilentToken(): Unit = with(env) {
        val activity = signIn("79002223344", "daria-pass")
        val sheet = activity.dialog("PhoneValidation")
        // The sheet masks the phone like the check does: 79002223344 is shown as 79*******44.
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
    fun aPhoneValidationsCheckLeftWithBackIsCancelledSoTheNextValidationSignsInOnce(): Unit = with(env) {
        var signIns = 0
        // Counts every onAuth call. It is removed before the assertion so that other tests do not
        // see an extra callback.
        val counter = object : AuthCallback { override fun onAuth(authResult: AuthResult) { signIns++ } }
        AuthLib.addAuthCallback(counter)
        val activity = signIn("79002223344", "daria-pass")
        activity.dialog("PhoneValidation").click("Confirm")
        activity.screen<VkCheckFragment>()
        // Back leaves the check for the login screen. The second validation below must not also
        // complete the abandoned one, so exactly one onAuth is expected.
        activity.onBackPressed()
        activity.screen<EnterLoginPasswordFragment>().submit("79002223344", "daria-pass")
        activity.dialog("PhoneValidation").click("Later")
        until { activity.isFinishing }
        // Blocks until the model loads the signed-in user, which gives any late onAuth call time
        // to arrive before the count is checked.
        result(model.loadUserInfo().toObservable())
        AuthLib.removeAuthCallback(counter)
        assertEquals(1, signIns)
    }

    @Test
    fun installConfirmationSignsInAsTheOtherAppsUser(): Unit = with(env) {
        val activity = launch()
        var signedIn: AuthResult? = null
        // The handler gets the OK service and a callback that stores the result. The exception
        // carries the other app's user, whose names appear in the dialog text.
        VkInstallConfirmationRequiredHandler(VkOAuthService.OK, { signedIn = it }).onInstallConfirmationRequired(activity,
            AuthExceptions.InstallConfirmationRequiredException("silent-anna-from-vk", "uuid-anna-1", 600, "79001112233", "Anna", "Petrova", null, null, null))
        // The InstallService dialog must name that user before Continue is pressed.
        activity.dialog("InstallService").apply { assertTrue(texts().contains("Sign in as Anna Petrova?")) }.click("Continue")
        until { signedIn != null }
        // The callback must receive user id 101.
        assertEquals(101, signedIn!!.uid)
    }

    @Test
    fun aDeactivatedUserGetsTheRestorePageWithTheAnsweredToken(): Unit = with(env) {
        val page = signIn("79006660022", "ilya-pass").screen<VkBrowserFragment>()
        // A deactivated user gets a VkBrowserFragment whose URL carries restore=1 and the typed
        // login.
        assertEquals("https://id.vk.com/account?restore=1&login=79006660022", page.url)
        // The access-token argument must be the token issued for this user, recognised by its
        // token-106- prefix.
        assertTrue(page.requireArguments().getString(VkAuthBrowserFragment.KEY_ACCESS_TOKEN)!!.startsWith("token-106-"))
    }

    @Test
    fun anUnfinishedSignUpAsksTheMissingFieldsAndCompletesTheSameUser(): Unit = with(env) {
        val activity = signIn("79003334455", "nameless-pass")
        activity.screen<EnterNameFragment>().submit("Lev", "Nikitin")
        // The birthday is typed as 02.03.1991, and the profile below returns bdate without leading
        // zeros, 2.3.1991.
        activity.screen<EnterBirthdayFragment>().submit("02.03.1991")
        until { activity.isFinishing }
        // Reads the profile straight from the API through the model's API manager, so id, names
        // and birthday are checked together.
        val account = WebApiRequest<JSONObject>("account.getProfileShortInfo").execute(model.apiManager)
        assertEquals("107 Lev Nikitin 2.3.1991", account.run { "${getInt("id")} ${getString("first_name")} ${getString("last_name")} ${getString("bdate")}" })
        // signed up: the password signs in at once
        assertEquals(107, result(AuthHelper.auth(app, VkAuthState.byUsernamePassword("79003334455", "nameless-pass", null))).getOrThrow().uid)
    }

    @Test
    fun anEmailSignUpConfirmsTheEmailAndSignsTheUserUpAndIn(): Unit = with(env) {
        val activity = signIn("zoya@example.org", "zoya-pass")
        activity.screen<EnterEmailFragment>().submit("zoya@example.org")
        activity.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue("zoya@example.org"))
        // The sign-up finishes on AuthTestEnv's name, birthday and password screens. The new
        // password must then sign in as user 108.
        activity.signUpAs("Zoya", "Belova", "07.08.1995", "zoya-new-pass")
        assertEquals("Zoya Belova", VkClientAuthLib.getProfileInfo()?.fullName)
        assertEquals(108, result(AuthHelper.auth(app, VkAuthState.byUsernamePassword("zoya@example.org", "zoya-new-pass", null))).getOrThrow().uid)
    }
}
