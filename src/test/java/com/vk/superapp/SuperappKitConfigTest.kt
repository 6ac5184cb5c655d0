/*
 * Checks that the app's start already puts SuperappApiCore on the auth model's API manager. It
 * then builds SuperappKitConfig with the test environment running and checks the auth config, that
 * the analytics were initialised, and that the SDK's requests carry the auth model's token. Last,
 * a config with the tracker analytics disabled leaves the analytics uninitialised.
 */
package com.vk.superapp

import com.vk.api.sdk.VKApiConfig
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.superapp.SuperappTestEnv.Companion.waitFor
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.SuperappConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The kit config that the app's start builds; the SDK's API on the auth model's manager. */
@RunWith(RobolectricTestRunner::class)
class SuperappKitConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The shared base of each config here; appId 51234 and the secret match the manager
     * SuperappTestEnv signs in with.
     */
    private fun builder() = SuperappKitConfig.Builder(app)
        .setAuthModelData("app-secret", VkClientLibverifyInfo(false))
        .setApiConfig(VKApiConfig(appId = 51234))

    @Test
    fun theStartSetsTheSdkUpAndTheApiRunsOnTheAuthModelsManager() {
        // MailApplication's start did it.
        assertSame(VkClientAuthLib.authModel.apiManager, SuperappApiCore.apiManager)

        val env = SuperappTestEnv().start()
        try {
            val analytics = SuperappTestEnv.RecordingAnalytics()
            // A one-screen sign-up order and a debug config with logs on, which must come back in
            // authConfig.
            val config = builder().setSignUpScreenOrder(listOf(SignUpRouter.DataScreen.NAME))
                .setDebugConfig(SuperappConfig.DebugConfig(enableVKCLogs = true)).setMyTrackerId("tracker-1").build()
            SuperappKit.init(config, analytics)
            assertTrue(analytics.initialized)
            assertEquals(listOf(SignUpRouter.DataScreen.NAME), config.authConfig.signUpScreenOrder)
            assertTrue(config.authConfig.enableLogs)

            // A token the auth model's manager holds signs the SDK's requests.
            VkClientAuthLib.authModel.apiManager.setCredentials(env.annaToken, null)
            var profile: ProfileShortInfo? = null
            superappApi.account.sendGetProfileShortInfo().subscribe { p -> profile = p }
            // The answer arrives from the loopback server, so the main looper is pumped for up to
            // 10 s.
            waitFor { profile != null }
            assertEquals("Anna Petrova", profile!!.fullName)
        } finally {
            // Stops the server and clears the host property even when an assertion fails.
            env.stop()
        }

        val disabled = SuperappTestEnv.RecordingAnalytics()
        // Runs with the environment stopped, and with the tracker analytics disabled initialize is
        // never called.
        SuperappKit.init(builder().disableMyTrackerAnalytics().build(), disabled)
        assertFalse(disabled.initialized)
    }
}
