/*
 * Drives the sign-up screens end to end against the test backend of AuthTestEnv. It then checks
 * the stat funnel, the profile the server keeps, the stored token and logout. Each test launches
 * the auth activity from a new environment and walks the screens through the environment's
 * helpers, and the @After stop shuts that environment down. The replacement's sentCodes map, keyed
 * by phone digits, gives the code the backend issued, so a test can enter a wrong code before the
 * right one.
 */
package com.vk.auth

import android.content.Context
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.existingprofile.ExistingProfileFragment
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.verification.base.VkCheckFragment
import com.vk.stat.funnelSteps
import com.vk.stat.statSentDuring
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.bridges.superappApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own environment and
     * backend.
     */
    private val env = AuthTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun signUpWalksPhoneCodeNameBirthdayPasswordThenSignsInLoadsTheProfileAndLogsOut() = with(env) {
        statSentDuring(30_000) // what earlier tests left
        val activity = launch()
        activity.screen<EnterPhoneFragment>().submit("+7 900 555-00-11")
        val check = activity.screen<VkCheckFragment>()
        assertTrue(check.requireView().texts().any { "+7 900 555-00-11" in it })
        // A wrong code goes in first, so both the "Incorrect code" text and the INCORRECT_SMS_CODE
        // funnel action are covered before the real code.
        check.submit("0")
        until { check.requireView().texts().contains("Incorrect code") }
        // sentCodes is keyed by the bare digits "79005550011", while the screen got the formatted
        // "+7 900 555-00-11"; getValue throws if no code was sent to that key.
        check.submit(replacement.sentCodes.getValue("79005550011"))
        activity.signUpAs("Vera", "Sokolova", "05.01.1990", "vera-pass")
        // funnelSteps joins type, prevScreen, screen and fields, skipping absent parts, so "NAVGO
        // START" has no previous screen and "[]" is an empty fields array; the list ends at the
        // password screen.
        assertEquals(
            listOf(
                "NAVGO START",
                "NAVGO START REGISTRATION_PHONE",
                "NAVGO REGISTRATION_PHONE REGISTRATION_PHONE_VERIFY []",
                "ACTION REGISTRATION_PHONE_VERIFY INCORRECT_SMS_CODE",
                "NAVGO REGISTRATION_PHONE_VERIFY REGISTRATION_NAME []",
                "NAVGO REGISTRATION_NAME REGISTRATION_BDAY []",
                "NAVGO REGISTRATION_BDAY REGISTRATION_PASSWORD []",
            ),
            funnelSteps(statSentDuring(30_000))
        )

        // auth.signup kept what each screen entered; the model signed in, stored the credentials and the profile
        val account = WebApiRequest<JSONObject>("account.getProfileShortInfo").execute(model.apiManager)
        // The server reports sex 1 and gives back the birthday entered as "05.01.1990" as
        // "5.1.1990", with the phone as bare digits.
        assertEquals("Vera Sokolova 1 5.1.1990 79005550011", account.run { "${getString("first_name")} ${getString("last_name")} ${getInt("sex")} ${getString("bdate")} ${getString("phone")}" })
        assertEquals("Vera Sokolova", VkClientAuthLib.getProfileInfo()?.fullName)
        // The token the model's executor holds must equal the one saved under "access_token" in
        // the "com.vk.api.sdk" preferences.
        assertEquals(model.apiManager.executor.accessToken, app.getSharedPreferences("com.vk.api.sdk", Context.MODE_PRIVATE).getString("access_token", null))

        // logout must report true, and a profile request through the SDK afterwards must fail, so
        // the credentials are gone.
        assertTrue(result(model.logout()).getOrThrow())
        assertTrue(result(superappApi.account.sendGetProfileShortInfo().toObservable()).isFailure)
    }

    @Test
    fun notMyAccountSignsUpANewAccountOnThePhoneOfAnAccountWithout2fa() = with(env) {
        val activity = launch()
        activity.screen<EnterPhoneFragment>().submit("79001112233")
        activity.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue("79001112233"))
        activity.screen<ExistingProfileFragment>().requireView().click("Not my account")
        // For an account without 2FA, answering "No" in NotMyAccount goes on to the sign-up
        // screens; UnavailableAccountTest covers the 2FA case.
        activity.dialog("NotMyAccount").click("No")
        activity.signUpAs("Vera", "Sokolova", "05.01.1990", "vera-pass")
        assertEquals("Vera Sokolova", VkClientAuthLib.getProfileInfo()?.fullName)
    }

    @Test
    fun aPhoneThatIsNoPhoneNumberIsRefusedOnThePhoneScreen() = with(env) {
        val phone = launch().screen<EnterPhoneFragment>()
        // An empty number shows the error, and the backend must not have sent any code.
        phone.submit("")
        until { phone.requireView().texts().contains("Invalid phone number") }
        assertTrue(replacement.sentCodes.isEmpty())
    }
}
