/*
 * Drives the mail app's sign-in under Robolectric, from a launcher with no account through the
 * login and password steps, against a local mail API server. The server is started and its address
 * published through a system property while the test instance is built, so the app already sees it
 * when the first activity is created. Each test clicks through LoginActivity and then calls
 * waitFor, which pumps the main looper until the request thread's results have reached the screen.
 * The assertions then read the account store, the token the server issued and the next started
 * intent. The top-level waitFor is also imported by the bonus and read-mail tests.
 */
package ru.pelraro.ui.auth

import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.LauncherActivity
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.LoginActivity
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.data.dao.ResourceObserver
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.utils.Locator
import java.util.concurrent.CountDownLatch

/** From the start with no account, the two-step login against the mail API replacement. */
@RunWith(RobolectricTestRunner::class)
class TwoStepLoginTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server,
     * and the property is set before any activity exists.
     */
    private val server = MailApiServer().also { System.setProperty(MailApi.HOST_PROPERTY, it.start()) }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps later test classes from reaching a server that has stopped.
        System.clearProperty(MailApi.HOST_PROPERTY)
    }

    @Test
    fun loginThenPasswordSignsInAndOpensTheMail() {
        val app = RuntimeEnvironment.getApplication()
        // With no account, the launcher's setup starts LoginActivity instead of the mail. Its
        // intent is reused below so LoginActivity gets whatever the launcher put in it.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toLogin = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        val login = root.findViewById<EditText>(R.id.login)

        // An empty login stays on the login step with its error.
        root.findViewById<View>(R.id.proceed_to_pass).performClick()
        // The empty-login check needs no looper pump: the error is already on the field when
        // performClick returns.
        assertEquals(app.getString(R.string.error_login_empty), login.error.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.two_step_login_layout).visibility)

        // A login without a domain gets the mail's; the password step shows it.
        login.setText("alice")
        root.findViewById<View>(R.id.proceed_to_pass).performClick()
        assertEquals(View.GONE, root.findViewById<View>(R.id.two_step_login_layout).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.two_step_password_layout).visibility)
        assertEquals("alice@pelraro.ru", root.findViewById<TextView>(R.id.user_email).text.toString())

        // A wrong password: the server refuses, the step shows the error, no account is added.
        val error = root.findViewById<TextView>(R.id.error_password)
        root.findViewById<EditText>(R.id.password).setText("wrong")
        root.findViewById<View>(R.id.sign_in).performClick()
        // The password check goes through the request thread, so the error only shows once waitFor
        // has run the posted result.
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_code_601), error.text.toString())
        assertEquals(0, AccountManager.get(app).accounts.size)
        assertTrue(!activity.isFinishing)

        // The right one: account and token in the store, the sync has what shows the mail reload it, the launcher opens the mail.
        var synced = 0
        // Registered only before the correct password, so the counter sees just the MAILS change
        // that this sign-in causes.
        CommonDataManager.from(app).registerObserver(object : ResourceObserver(CommonDataManager.MAILS) {
            override fun onChanged() { synced++ }
        })
        root.findViewById<EditText>(R.id.password).setText("alice-secret")
        root.findViewById<View>(R.id.sign_in).performClick()
        // The activity finishing is the sign of a completed sign-in.
        waitFor { activity.isFinishing }
        val account = AccountManager.get(app).getAccountsByType("com.my.mail").single()
        assertEquals("alice@pelraro.ru", account.name)
        val token = AccountManager.get(app).peekAuthToken(account, Authenticator.ACCESS_TOKEN_TYPE)
        // The stored access token must be one the server issued for alice, not just any non-empty
        // string.
        assertEquals("alice@pelraro.ru", server.loginOfToken(token))
        assertTrue(AccountManager.get(app).peekAuthToken(account, Authenticator.REFRESH_TOKEN_TYPE)!!.isNotEmpty())
        // Exactly one MAILS change: the failed attempt caused none, and the successful one caused
        // no second reload.
        assertEquals(1, synced)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        val mail = Robolectric.buildActivity(LauncherActivity::class.java, next).setup().get()
        // With an account now stored, the launcher must not send the user back to the login. It
        // may start nothing at all, hence the safe calls.
        assertNotEquals(LoginActivity::class.java.name, shadowOf(mail).nextStartedActivity?.component?.className)
    }

    @Test
    fun anAccountSignedInBesideAnotherIsTheOneWhoseMailOpens() {
        signIn("alice", "alice-secret")
        // With alice signed in, the login screen (as adding an account opens it) signs dora in: her inbox opens.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, signIn("dora", "dora-secret")).setup().get()
        // The launcher picks the folder to open asynchronously, so the started activity only shows
        // up after pumping.
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val first = shadowOf(launcher).nextStartedActivity.getParcelableExtra<HeaderInfo>("extra_mail_header_info")!!
        assertEquals("dora@pelraro.ru", first.accountName)
    }

    @Test
    fun aScreenTurnedWhileSigningInOpensTheMail() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        screen.get().findViewById<EditText>(R.id.login).setText("alice")
        screen.get().findViewById<View>(R.id.proceed_to_pass).performClick()
        screen.get().findViewById<EditText>(R.id.password).setText("alice-secret")
        // The sign-in waits on the request thread until the screen has turned.
        val turnedYet = CountDownLatch(1)
        Locator.locate(RuntimeEnvironment.getApplication(), RequestArbiter::class.java).execute(Runnable { turnedYet.await() })
        screen.get().findViewById<View>(R.id.sign_in).performClick()
        val turned = screen.recreate().get()
        // The latch is released only after recreate, so the sign-in result arrives after the turn.
        // The assertion reads the new instance, `turned`, and not the old one.
        turnedYet.countDown()
        waitFor { turned.isFinishing }
        assertEquals(LauncherActivity::class.java.name, shadowOf(turned).nextStartedActivity.component!!.className)
    }

    @Test
    fun backFromThePasswordStepReturnsToTheLoginAndThenCloses() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        root.findViewById<EditText>(R.id.login).setText("bob@pelraro.ru")
        root.findViewById<View>(R.id.proceed_to_pass).performClick()
        activity.onBackPressed()
        // Back handling may post work to the main looper. Idling runs it before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.two_step_login_layout).visibility)
        // Going back keeps the login that was typed.
        assertEquals("bob@pelraro.ru", root.findViewById<EditText>(R.id.login).text.toString())
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // A second back from the login step closes the screen.
        assertTrue(activity.isFinishing)
    }

    /** The login screen's two steps with [login] and [password]; gives what it opens once signed in. */
    private fun signIn(login: String, password: String): Intent {
        // Built with no intent, as when the login screen is opened to add an account.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.login).setText(login)
        activity.findViewById<View>(R.id.proceed_to_pass).performClick()
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.sign_in).performClick()
        waitFor { activity.isFinishing }
        // nextStartedActivity also removes the intent from the shadow's queue, so a caller's later
        // check sees only what comes after.
        return shadowOf(activity).nextStartedActivity
    }
}

/** Runs the main looper until the work of the app's request thread has come back and made [condition] true. */
internal fun waitFor(condition: () -> Boolean) {
    // The wait is capped at 10 seconds from the call.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // The condition is tested before each pump, so a condition that is already true returns at
        // once. Past the deadline the test fails with "timed out".
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        // Idling runs everything posted to the main looper so far, including results that
        // background threads have handed back.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
