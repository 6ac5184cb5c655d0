/*
 * Covers the dead end when a user signs up with the phone of an existing account that has 2FA and
 * says the account isn't theirs: a modal then offers support or another phone. openUnavailable
 * walks to that modal and checks its text, then hands back the activity and the modal. Each test
 * then presses one of the modal's buttons.
 */
package com.vk.auth

import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.existingprofile.ExistingProfileFragment
import com.vk.auth.main.SignUpRouter.DataScreen
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.superapp.browser.ui.VkBrowserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnavailableAccountTest {
    // The order leaves PHONE out: confirming the phone clears the later screens' fields without order[-1].
    private val env = AuthTestEnv(listOf(DataScreen.NAME, DataScreen.BIRTHDAY, DataScreen.PASSWORD))

    @After
    fun tearDown() = env.stop()

    /** Signs up with the phone of an account with 2FA and says it isn't the user's. */
    private fun openUnavailable() = with(env) {
        val activity = launch()
        activity.screen<EnterPhoneFragment>().submit("79004445566")
        activity.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue("79004445566"))
        val profile = activity.screen<ExistingProfileFragment>()
        // The existing-profile screen must show the name of the account that owns this phone,
        // taken from the replacement's data.
        assertTrue(profile.requireView().texts().any { "Boris Ivanov" in it })
        profile.requireView().click("Not my account")
        activity.dialog("NotMyAccount").click("No")
        val modal = activity.dialog("UnavailableAccount")
        // The modal's message names the phone as bare digits.
        assertTrue(modal.texts().contains("The account of 79004445566 can't be used for a new sign-up"))
        // A Pair, so the tests destructure it as (activity, modal).
        activity to modal
    }

    @Test
    fun supportOpensTheSupportPageForThePhone(): Unit = with(env) {
        val (activity, modal) = openUnavailable()
        modal.click("Contact support")
        // The support page opened in the browser fragment carries reason=account_unavailable and
        // the phone digits as query parameters.
        assertEquals("https://id.vk.com/support?reason=account_unavailable&phone=79004445566", activity.screen<VkBrowserFragment>().url)
    }

    @Test
    fun anotherPhoneGoesBackToThePhoneEntry(): Unit = with(env) {
        val (activity, modal) = openUnavailable()
        modal.click("Use another phone")
        // Finding the phone-entry screen again is the only check after the modal's button.
        activity.screen<EnterPhoneFragment>()
    }
}
