/*
 * Robolectric test of VkPassportView showing the signed-in user. The image bridge is swapped for
 * one that records photo URLs, and RxJava's computation scheduler for a TestScheduler, so timed
 * retries move only when the test advances it. tearDown puts both back before stopping the
 * environment. The test signs in, starts the view against an unreachable host, then restores the
 * host and network. Finally it checks the reload after an account change and the passport opened
 * on click.
 */
package com.vk.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.auth.passport.VkPassportView
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.SuperappImageBridge
import com.vk.superapp.bridges.superappImage
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PassportViewTest {
    private val env = AuthTestEnv()
    /**
     * The bridge in place before the test, kept so tearDown can restore it.
     */
    private val imageBridge = superappImage
    private val loadedPhotos = mutableListOf<String?>()
    private val time = TestScheduler()

    init {
        superappImage = object : SuperappImageBridge {
            override val factory = SuperappImageBridge.Factory { context ->
                object : VKImageController<View> {
                    override val view = View(context)
                    // Only URL loads are recorded, in order, so the last entry is the most recent
                    // photo request.
                    override fun load(url: String?, params: VKImageController.ImageParams) { loadedPhotos += url }
                    override fun load(resId: Int, params: VKImageController.ImageParams) = Unit
                    override fun load(drawable: Drawable?, params: VKImageController.ImageParams) = Unit
                }
            }
        }
        // Every request for the computation scheduler gets the same TestScheduler, whose clock
        // moves only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun tearDown() {
        superappImage = imageBridge
        RxJavaPlugins.reset()
        env.stop()
    }

    private fun signIn(phone: String, password: String) = env.result(AuthHelper.auth(env.app, VkAuthState.byUsernamePassword(phone, password, null))).getOrThrow()

    @Test
    fun showsTheUserRetriesOnceTheNetworkIsBackReloadsOnAccountChangeAndOpensThePassport(): Unit = with(env) {
        signIn("79001112233", "anna-pass")
        val replacementUrl = System.getProperty(OkHttpExecutor.HOST_PROPERTY)
        // The view's requests now go to loopback port 9 instead of the replacement, so its first
        // load must end in the no-connection text.
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, "http://127.0.0.1:9")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val passport = VkPassportView(activity)
        activity.setContentView(passport)
        until { passport.texts().contains("No connection. Check the network and try again") }

        System.setProperty(OkHttpExecutor.HOST_PROPERTY, replacementUrl)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Fires the network-available callback on every registered callback; two seconds of
        // scheduler time are also given before the user's name is awaited.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        time.advanceTimeBy(2, TimeUnit.SECONDS)
        until { passport.texts().contains("Anna Petrova") }
        assertEquals("https://example.org/anna_200.png", loadedPhotos.last())

        // Signing in as another account, with no action on the view, must make it reload and show
        // the new user.
        signIn("79008889900", "egor-pass")
        until { passport.texts().contains("Egor Kuznetsov") }

        passport.performClick()
        // The intent the click started is launched as the auth activity through env.launch, whose
        // container must hold the browser screen on the passport URL.
        val passportScreen = launch(shadowOf(activity).nextStartedActivity).screen<VkAuthBrowserFragment>()
        assertEquals("https://id.vk.com/account?restore=1", passportScreen.url)
    }
}
