package com.vk.auth

import android.content.Context
import com.vk.auth.enterbirthday.EnterBirthdayFragment
import com.vk.auth.entername.EnterNameFragment
import com.vk.auth.enterpassword.EnterPasswordFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.verification.base.VkCheckFragment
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
    private val env = AuthTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun signUpWalksPhoneCodeNameBirthdayPasswordThenSignsInLoadsTheProfileAndLogsOut() = with(env) {
        val activity = launch()
        activity.screen<EnterPhoneFragment>().submit("+7 900 555-00-11")
        val check = activity.screen<VkCheckFragment>()
        assertTrue(check.requireView().texts().any { "+7 900 555-00-11" in it })
        check.submit(replacement.sentCodes.getValue("79005550011"))
        val name = activity.screen<EnterNameFragment>()
        name.requireView().click("Female")
        name.submit("Vera", "Sokolova")
        activity.screen<EnterBirthdayFragment>().submit("05.01.1990")
        activity.screen<EnterPasswordFragment>().submit("vera-pass")
        until { activity.isFinishing }

        // auth.signup kept what each screen entered; the model signed in, stored the credentials and the profile
        val account = WebApiRequest<JSONObject>("account.getProfileShortInfo").execute(model.apiManager)
        assertEquals("Vera Sokolova 1 5.1.1990 79005550011", account.run { "${getString("first_name")} ${getString("last_name")} ${getInt("sex")} ${getString("bdate")} ${getString("phone")}" })
        assertEquals("Vera Sokolova", VkClientAuthLib.getProfileInfo()?.fullName)
        assertEquals(model.apiManager.executor.accessToken, app.getSharedPreferences("com.vk.api.sdk", Context.MODE_PRIVATE).getString("access_token", null))

        assertTrue(result(model.logout()).getOrThrow())
        assertTrue(result(superappApi.account.sendGetProfileShortInfo().toObservable()).isFailure)
    }
}
