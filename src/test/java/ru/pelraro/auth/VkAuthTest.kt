/*
 * Tests VK ID linking through VkAuth against a local account service, whose URL is set as a system
 * property before any call. VkAuth reports to a listener registered on the class: the Host below
 * hosts the screens it opens in a real activity and records results and errors. Each callback is
 * posted to the main looper, and await idles that looper and polls until the wanted value appears.
 * The shared AuthStore is reset by reflection in init, so one test's credentials and answers never
 * reach the next.
 */
package ru.pelraro.auth

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelraro.auth.client.AuthStore
import ru.pelraro.auth.result.AuthResult
import ru.pelraro.auth.result.CheckBindListener
import ru.pelraro.auth.result.VkAuth
import ru.pelraro.auth.result.VkAuthListener
import ru.pelraro.auth.result.VkResult
import ru.pelraro.credentialsexchanger.ui.BindFragment
import ru.pelraro.credentialsexchanger.ui.ChoiceFragment
import ru.pelraro.stubs.account.AccountServer

/** Linking a VK ID: VkAuth against the account-service replacement, its screens in a host activity. */
@RunWith(RobolectricTestRunner::class)
class VkAuthTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this reset
     * happens before the server and VkAuth below are built.
     */
    init {
        // The saved credentials and answers live as long as the app: each test starts without them.
        AuthStore::class.java.declaredFields.filter { it.type != AuthStore::class.java }.forEach { it.isAccessible = true; it.set(null, null) }
    }

    /**
     * The limit of 3 linked accounts is what atTheAccountLimitTheChoiceScreenShowsTheLimit
     * reaches.
     */
    private val server = AccountServer(maxAccounts = 3).apply {
        System.setProperty("account.service.url", start())
        // Registers the client id that the tests pass to VkAuth.setClientId.
        addClient("app")
    }
    /**
     * A fully set-up activity whose content view receives the fragments VkAuth opens.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * The listener is attached through VkAuth itself, not the instance, so tearDown detaches it
     * and the next test's Host gets its own callbacks.
     */
    private val host = Host().also { VkAuth.attachListener(it) }
    private val vkAuth = VkAuth.Builder().build()

    @After
    fun tearDown() {
        // The activity is taken down before the listener is removed and the server stopped.
        controller.pause().stop().destroy()
        VkAuth.removeListener(host)
        server.stop()
    }

    @Test
    fun beforeSilentAuthThereAreNoCredentialsAndNothingToAuthorize() {
        // Without a silent auth there are no VK credentials to read.
        assertEquals("vkCredentials is null", (vkAuth.getCredentials() as VkResult.VkError).error)
        vkAuth.authorize()
        // authorize fails for lack of a mail auth response, and reports it through the listener,
        // not by throwing.
        assertEquals("MailAuthResponse is null", await { host.errors.firstOrNull() })
    }

    @Test
    fun silentAuthSavesCredentialsAndTheChoiceScreenReportsTheChosenAccountOrASignup() {
        // The token holds form characters: it reaches the service only URL-encoded.
        server.addVkUser("42", "vk-token-42", silentToken = "s+1&uuid=x", uuid = "device")
        server.linkAccount("42", "anna@pelraro.ru")
        server.linkAccount("42", "work@pelraro.ru")
        VkAuth.setClientId("app")

        // silentAuth exchanges the silent token and device uuid for the VK token and id, and saves
        // them as credentials.
        val result = vkAuth.silentAuth("s+1&uuid=x", "device") as VkResult.VkSuccess
        assertEquals("vk-token-42" to "42", result.getVkToken() to result.getVkId())
        assertEquals("42", (vkAuth.getCredentials() as VkResult.VkSuccess).getVkId())

        // With linked accounts on the VK id, authorize opens the choice screen.
        vkAuth.authorize()
        val choice = await { host.fragment as? ChoiceFragment }
        val view = choice.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.defaultLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.limitLayout).visibility)
        val rows = view.findViewById<LinearLayout>(R.id.accountsLayout)
        // One row per linked account; two is under the limit of 3, so the default layout shows.
        assertEquals(2, rows.childCount)

        // Row index 1 is the second linked account.
        rows.getChildAt(1).performClick()
        val chosen = await { host.results.firstOrNull() } as AuthResult.AccountResult
        // The chosen result carries the linked login and the silent token exactly as given.
        assertEquals("work@pelraro.ru" to "s+1&uuid=x", chosen.mailAccount.login to chosen.silentToken)

        view.findViewById<View>(R.id.choiceSignupButton).performClick()
        // The signup result is the second one recorded, after the account choice.
        val signup = await { host.results.getOrNull(1) } as AuthResult.SignupResult
        // The bind token maps back on the server to the VK id that signed in.
        assertEquals("42", server.vkIdOfBindToken(signup.bindToken))
    }

    @Test
    fun nosocialAnswerLeadsToTheBindScreenWhoseLoginButtonGivesTheBindToken() {
        // This VK user has no linked mail accounts, so authorize shows the bind screen.
        server.addVkUser("7", "vk-token-7", silentToken = "silent-7", uuid = "device")
        VkAuth.setClientId("app")

        assertEquals("7", (vkAuth.silentAuth("silent-7", "device") as VkResult.VkSuccess).getVkId())
        vkAuth.authorize()
        val bind = await { host.fragment as? BindFragment }
        bind.requireView().findViewById<View>(R.id.loginButton).performClick()

        val login = await { host.results.firstOrNull() } as AuthResult.LoginResult
        // The login button's bind token also resolves to the VK id.
        assertEquals("7", server.vkIdOfBindToken(login.bindToken))
    }

    @Test
    fun atTheAccountLimitTheChoiceScreenShowsTheLimit() {
        server.addVkUser("5", "vk-token-5", silentToken = "silent-5", uuid = "device")
        // Three links reach the server's limit of 3.
        listOf("a", "b", "c").forEach { server.linkAccount("5", "$it@pelraro.ru") }
        VkAuth.setClientId("app")
        vkAuth.silentAuth("silent-5", "device")

        vkAuth.authorize()
        val view = await { host.fragment as? ChoiceFragment }.requireView()
        // At the limit the default layout and signup button hide and the limit layout shows, with
        // all three rows still listed.
        assertEquals(View.GONE, view.findViewById<View>(R.id.defaultLayout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.limitLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.choiceSignupButton).visibility)
        assertEquals(3, view.findViewById<LinearLayout>(R.id.accountsLayout).childCount)
    }

    @Test
    fun bindTellsWhetherAVkAccountIsBoundToTheMailAccount() {
        // A mail user whose access token is "mail-access", with no VK account bound yet.
        server.addMailUser("mail-access", "owner@pelraro.ru")
        server.addVkUser("9", "vk-token-9", silentToken = "silent-9", uuid = "device")
        // bind answers through the listener; await polls until one of its three callbacks has set
        // the answer.
        val before = CheckBind().also { vkAuth.bind("mail-access", it) }
        assertEquals("no VK account", await { before.answer })

        // With the host's access token, silentAuth binds the VK ID to that mail account.
        VkAuth.setAccessToken("mail-access")
        assertEquals("9", (vkAuth.silentAuth("silent-9", "device") as VkResult.VkSuccess).getVkId())

        val after = CheckBind().also { vkAuth.bind("mail-access", it) }
        // After binding, the listener's silentAuth callback gets the VK id and token, joined by a
        // space.
        assertEquals("9 vk-token-9", await { after.answer })
    }

    /**
     * Idles the main looper each round so posted callbacks run, returns the first non-null value,
     * and fails after 10 seconds; the 10 ms sleep gives work on other threads time to finish.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** The app's side: shows the screens in its activity (on the main thread) and keeps the results. */
    private inner class Host : VkAuthListener {
        /**
         * Callbacks may come from any thread; posting them here means the fields change only while
         * await idles the main looper.
         */
        private val main = Handler(Looper.getMainLooper())
        var fragment: Fragment? = null
        val results = ArrayList<AuthResult>()
        val errors = ArrayList<String>()

        override fun openFragment(fragment: Fragment) {
            main.post {
                // commitNow attaches the fragment at once, and the field is set afterwards, so
                // await only sees a fragment whose view already exists.
                activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
                this.fragment = fragment
            }
        }

        override fun onError(error: String) {
            main.post { errors.add(error) }
        }

        override fun onAuthResult(authResult: AuthResult) {
            main.post { results.add(authResult) }
        }
    }

    private class CheckBind : CheckBindListener {
        /**
         * Volatile because the answer is written by the VkAuth callback and read by await's
         * polling, which may run on different threads.
         */
        @Volatile var answer: String? = null

        override fun silentAuth(vkId: String, vkToken: String) {
            answer = "$vkId $vkToken"
        }

        override fun onNoVkAccount() {
            answer = "no VK account"
        }

        override fun onError(error: String) {
            answer = error
        }
    }
}
