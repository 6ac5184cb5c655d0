/*
 * Robolectric tests of the ask-password sheet against the API replacement that AuthTestEnv runs.
 * They cover extending a partial token, signing in by login, and the phone-validation choice that
 * follows a password entered after a phone sign-in. Each test either opens the sheet directly
 * through the client router or reaches it through the phone, code and profile screens, then drives
 * dialogs by their tags and button texts. Events from askPasswordBus are collected for the whole
 * test instance, and the subscription is disposed before the environment stops.
 */
package com.vk.auth

import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.existingprofile.ExistingProfileFragment
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthRouter
import com.vk.auth.ui.askpassword.AskPasswordEvent
import com.vk.auth.ui.askpassword.ValidationDone
import com.vk.auth.ui.askpassword.VkAskPasswordData
import com.vk.auth.ui.askpassword.VkAskPasswordForLoginData
import com.vk.auth.ui.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.askpassword.askPasswordBus
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AskPasswordTest {
    private val env = AuthTestEnv()
    private val events = mutableListOf<AskPasswordEvent>()
    /**
     * Subscribed while the test instance is built, so events from every step of a test land in the
     * list; a wrong password must leave it empty.
     */
    private val subscription = askPasswordBus.events.subscribe { events += it }

    @After
    fun tearDown() {
        subscription.dispose()
        env.stop()
    }

    /**
     * Launches the auth activity before the router call and returns it for dialog lookups. The
     * cast throws ClassCastException if the configured router is not a VkClientAuthRouter.
     */
    private fun openAskPassword(data: VkAskPasswordData) = with(env) {
        val activity = launch()
        (AuthLib.getAuthConfig().router as VkClientAuthRouter).openAskPassword(data)
        activity
    }

    /** As a new user: the phone of an existing account, its code, "Continue" on the profile, then the sheet's password. */
    private fun signInByPhone(phone: String, password: String) = with(env) {
        val activity = launch()
        activity.screen<EnterPhoneFragment>().submit(phone)
        // Uses the code the replacement recorded for this phone; getValue throws if no code was
        // sent to it.
        activity.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue(phone))
        activity.screen<ExistingProfileFragment>().submit()
        activity.dialog("ASK_PASSWORD").submit(password)
        activity
    }

    @Test
    fun thePartialTokensUserIsShownAndThePasswordExtendsTheToken(): Unit = with(env) {
        val annaLogin = VkAuthState.byUsernamePassword("79001112233", "anna-pass", null)
        // The partial token comes from a plain password sign-in through superappApi, awaited with
        // result and unwrapped with getOrThrow.
        val partialToken = result(superappApi.auth.auth(annaLogin, SuperappApiCore.oauthHost, null, false, null, false)).getOrThrow().accessToken
        val activity = openAskPassword(VkExtendPartialTokenData(partialToken, "extend-hash-1"))
        val sheet = activity.dialog("ASK_PASSWORD")
        // The sheet loads the token owner's name asynchronously, so the test waits for it before
        // typing a password.
        until { sheet.texts().contains("Anna Petrova") }

        sheet.submit("not-anna")
        until { sheet.texts().contains("Wrong password") }
        assertTrue(events.isEmpty())

        sheet.submit("anna-pass")
        until { events.isNotEmpty() }
        // Exactly one event is expected, and it must be ValidationDone. Its token then fetches the
        // profile, which shows it belongs to the same user.
        val token = (events.single() as ValidationDone).accessToken
        assertEquals("Anna Petrova", result(superappApi.account.sendGetProfileShortInfo(token).toObservable()).getOrThrow().fullName)
        // Extending a token leaves the activity open, unlike the login case below, which waits for
        // isFinishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLoginsPasswordSignsInAndClosesTheAuthScreens(): Unit = with(env) {
        val activity = openAskPassword(VkAskPasswordForLoginData("79001112233", null))
        activity.dialog("ASK_PASSWORD").submit("anna-pass")
        until { activity.isFinishing }
        // model.loadUserInfo reads the signed-in user, so the name shows which account the
        // password logged into.
        assertEquals("Anna Petrova", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun phoneValidationPutOffAfterThePasswordSignsInWithTheSilentToken(): Unit = with(env) {
        val activity = signInByPhone("79002223344", "daria-pass")
        activity.dialog("PhoneValidation").click("Later")
        until { activity.isFinishing }
        assertEquals("Daria Smirnova", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
    }

    @Test
    fun phoneValidationConfirmedAfterThePasswordSignsInByTheActivatedPhone(): Unit = with(env) {
        val activity = signInByPhone("79002223344", "daria-pass")
        activity.dialog("PhoneValidation").click("Confirm")
        val check = activity.screen<VkCheckFragment>()
        // Confirming replaces the password sheet: no fragment remains under the ASK_PASSWORD tag
        // while the check is shown.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ASK_PASSWORD"))
        // A wrong code comes first; it must show the error text and keep the same check screen for
        // the real code.
        check.submit("0")
        until { check.requireView().texts().contains("Incorrect code") }
        check.submit(replacement.sentCodes.getValue("79002223344"))
        until { activity.isFinishing }
        assertEquals("Daria Smirnova", result(model.loadUserInfo().toObservable()).getOrThrow().fullName)
        // the phone is validated now: a password sign-in goes through at once
        assertTrue(result(AuthHelper.auth(app, VkAuthState.byUsernamePassword("79002223344", "daria-pass", null))).isSuccess)
    }
}
