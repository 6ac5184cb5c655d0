/*
 * Robolectric tests of the ESIA and OK OAuth strategies, each subclassed to record onSuccess codes
 * and onError messages in results. signIn starts the strategy from a bare FragmentActivity and
 * builds the outside activity from the intent it started for a result. It then feeds that
 * activity's result code and intent back through onResultOAuth. Further calls with hand-made
 * results check which request codes are handled and which errors reach onError.
 */
package com.vk.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.auth.oauth.strategy.EsiaOAuthStrategy
import com.vk.auth.oauth.strategy.OAuthStrategy
import com.vk.auth.oauth.strategy.OkOAuthStrategy
import com.vk.registration.funnels.RegistrationFunnelsTracker
import esia.EsiaSignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ok.android.sdk.OkAuthActivity
import ru.ok.android.sdk.Odnoklassniki

@RunWith(RobolectricTestRunner::class)
class OAuthStrategiesTest {
    private val env = AuthTestEnv()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The manager's key source always answers ok-key.
     */
    private val manager = VkOAuthManager { "ok-key" }
    private val results = mutableListOf<String>()

    @After
    fun tearDown() = env.stop()

    /** Starts the sign-in, lets the outside page or app answer and hands its result to the strategy. */
    private fun signIn(strategy: OAuthStrategy, outside: Class<out Activity>): Boolean {
        // Resets the funnels tracker so the check below sees only the screen this sign-in sets.
        RegistrationFunnelsTracker.reset()
        strategy.startOAuth(activity, null)
        // Idles the main looper until the shadow records an activity started for a result. Peeking
        // leaves it queued for the read below.
        env.until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertTrue(RegistrationFunnelsTracker.isCurrentScreenValid())
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = shadowOf(Robolectric.buildActivity(outside, request.intent).setup().get())
        // True means the strategy claimed this request code.
        return strategy.onResultOAuth(request.requestCode, page.resultCode, page.resultIntent)
    }

    @Test
    fun esiaPageCodeGoesToOnSuccessAndAFailureToOnError() {
        val strategy = object : EsiaOAuthStrategy(manager, activity) {
            override fun onSuccess(code: String) { results += "code $code" }
            override fun onError(message: String) { results += "error $message" }
        }
        assertTrue(signIn(strategy, EsiaSignInActivity::class.java))
        assertTrue(results.single().startsWith("code esia-VKMAIL01-"))
        // After a successful sign-in, the tracker's current screen is no longer valid.
        assertFalse(RegistrationFunnelsTracker.isCurrentScreenValid())

        assertTrue(strategy.onResultOAuth(VkEsiaOauthManager.ESIA_REQUEST_CODE, Activity.RESULT_CANCELED, null))
        // A foreign request code returns false and reaches neither callback, so only one error
        // follows the success.
        assertFalse(strategy.onResultOAuth(1, Activity.RESULT_OK, Intent()))
        assertEquals("error Network error. Tap to retry", results.drop(1).single())
    }

    @Test
    fun okAppCodeGoesToOnSuccessItsCancelAndFailureToOnError() {
        val strategy = object : OkOAuthStrategy(manager, activity) {
            override fun onSuccess(code: String) { results += "code $code" }
            override fun onError(message: String) { results += "error $message" }
        }
        assertTrue(signIn(strategy, OkAuthActivity::class.java))
        assertTrue(results.single().startsWith("code ok-512000000001-"))

        val cancelled = Intent().putExtra(OkAuthActivity.EXTRA_ERROR, "cancelled")
        // A RESULT_OK carrying an error extra must give the cancellation message, and a
        // RESULT_CANCELED with no data must give the network error message, in that order.
        assertTrue(strategy.onResultOAuth(Odnoklassniki.OK_AUTH_REQUEST_CODE, Activity.RESULT_OK, cancelled))
        assertTrue(strategy.onResultOAuth(Odnoklassniki.OK_AUTH_REQUEST_CODE, Activity.RESULT_CANCELED, null))
        assertEquals(listOf("error Sign-in cancelled", "error Network error. Tap to retry"), results.drop(1))
    }
}
