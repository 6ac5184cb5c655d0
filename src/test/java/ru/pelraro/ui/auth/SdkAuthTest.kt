/*
 * Tests SdkAuthActivity as another app reaches it, through an AUTHORIZE intent with a client_id
 * and scope "mail". Accounts are first signed in against a MailApiServer on loopback, whose host
 * goes into a system property. Each test reads the outcome from the activity's shadow: its result
 * code and the account, token or error extras of its result intent. Tokens are checked by asking
 * the server which login each belongs to, so a token from the wrong account fails the test even if
 * the account name is right.
 */
package ru.pelraro.ui.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.pelraro.OAuthParams
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AuthCommands
import ru.pelraro.auth.AuthStrategy
import ru.pelraro.auth.BaseSdkAuthActivity
import ru.pelraro.auth.request.LoginRequest
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.fragments.settings.pin.PinActivity
import ru.pelraro.ui.fragments.settings.pin.PinController
import ru.pelraro.util.pin.PinStorageImpl
import ru.pelraro.utils.Locator
import java.util.concurrent.CountDownLatch

/** Another app's sign-in through SdkAuthActivity, with the accounts the app has signed in. */
@RunWith(RobolectricTestRunner::class)
class SdkAuthTest {
    /**
     * Started during field initialisation, so the host property is set before any test body or
     * signIn runs; tearDown undoes both.
     */
    private val server = MailApiServer().also { System.setProperty(MailApi.HOST_PROPERTY, it.start()) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(MailApi.HOST_PROPERTY)
    }

    @Test
    fun chosenAccountsTokenForTheAppIsTheResult() {
        // Two accounts are signed in, so the chooser should list exactly two rows, as checked
        // below.
        signIn("alice@pelraro.ru", "alice-secret")
        signIn("bob@pelraro.ru", "bob-secret")
        val activity = start("notes_app")
        // The chooser dialog already exists because setup() in start ran the activity through
        // resume.
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        val list = chooser.listView
        assertEquals(2, list.adapter.count)
        assertEquals(app.getString(R.string.choose_account), chooser.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The active account (none was signed in at a login screen: the first) is the checked one.
        assertTrue((list.adapter.getView(0, null, list) as CheckedTextView).isChecked)
        // Position 1 is the second account signed in, bob, so a result carrying alice would fail
        // the assertions below.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("bob@pelraro.ru", result.getStringExtra(BaseSdkAuthActivity.EXTRA_ACCOUNT))
        // The token must belong to bob on the server itself, not only be labelled with his
        // address.
        assertEquals("bob@pelraro.ru", server.loginOfToken(result.getStringExtra(BaseSdkAuthActivity.EXTRA_ACCESS_TOKEN)!!))
    }

    @Test
    fun aScreenTurnedWhileTheTokenIsAskedForReturnsIt() {
        signIn("alice@pelraro.ru", "alice-secret")
        // Built without get() so that recreate() can be called on the controller later.
        val screen = Robolectric.buildActivity(SdkAuthActivity::class.java,
            Intent("ru.pelraro.auth.sdk.AUTHORIZE").putExtra("client_id", "notes_app").putExtra("scope", "mail")).setup()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The token request waits on the request thread until the screen has turned.
        val turnedYet = CountDownLatch(1)
        Locator.locate(app, RequestArbiter::class.java).execute(Runnable { turnedYet.await() })
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The result is read from the recreated instance, not the first one, so the answer must
        // reach the new activity.
        val turned = screen.recreate().get()
        // Releases the request thread only after recreation, letting the queued token request
        // finish.
        turnedYet.countDown()
        waitFor { turned.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(turned).resultCode)
        assertEquals("alice@pelraro.ru", server.loginOfToken(shadowOf(turned).resultIntent.getStringExtra(BaseSdkAuthActivity.EXTRA_ACCESS_TOKEN)!!))
    }

    @Test
    fun backCancelsAndAnUnknownAppOrNoAccountEndsWithTheError() {
        signIn("alice@pelraro.ru", "alice-secret")
        val cancelled = start("notes_app")
        // Cancelling the dialog stands for back; idling the main looper lets the cancel handling
        // finish the activity before the checks.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)

        val stranger = start("stranger_app")
        // Even an unknown client gets the chooser; the error only comes back once an account has
        // been picked.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        waitFor { stranger.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stranger).resultCode)
        assertEquals("Unknown client", shadowOf(stranger).resultIntent.getStringExtra(BaseSdkAuthActivity.EXTRA_ERROR))

        // single() also asserts that only alice remains; once she is removed the app has no
        // account left.
        AccountManager.get(app).removeAccountExplicitly(AccountManager.get(app).accounts.single())
        val none = start("notes_app")
        // Without accounts the activity finishes during setup itself, so no waiting is needed
        // here.
        assertTrue(none.isFinishing)
        assertEquals("no_accounts", shadowOf(none).resultIntent.getStringExtra(BaseSdkAuthActivity.EXTRA_ERROR))
    }

    @Test
    fun withAPinSetTheScreenAsksForItOnResume() {
        signIn("alice@pelraro.ru", "alice-secret")
        // Stores the PIN in the "pin" preferences, so the next screen sees a PIN as set.
        PinStorageImpl(app).setPin("2468")
        val activity = start("notes_app")
        // The PIN request was started for a result when the screen resumed during setup().
        val pinRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PinActivity::class.java.name, pinRequest.intent.component!!.className)

        // The PIN screen: a wrong PIN keeps it up, the right one answers OK.
        val pin = Robolectric.buildActivity(PinActivity::class.java, pinRequest.intent).setup().get()
        pin.findViewById<EditText>(R.id.pin_input).setText("1111")
        pin.findViewById<android.view.View>(R.id.pin_enter).performClick()
        assertTrue(!pin.isFinishing)
        pin.findViewById<EditText>(R.id.pin_input).setText("2468")
        pin.findViewById<android.view.View>(R.id.pin_enter).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)

        // Hands the PIN screen's OK back to the sign-in screen, which must then count as unlocked
        // and stay open.
        shadowOf(activity).receiveResult(pinRequest.intent, Activity.RESULT_OK, null)
        assertTrue(PinController.isUnlocked(activity))
        assertTrue(!activity.isFinishing)

        // Leaving the PIN screen without the PIN ends the sign-in.
        val locked = start("notes_app")
        val request = shadowOf(locked).nextStartedActivityForResult
        // Answers the second screen's request with CANCELED, as if the user had left the PIN
        // screen.
        shadowOf(locked).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(locked.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(locked).resultCode)
    }

    private fun start(clientId: String): SdkAuthActivity = Robolectric.buildActivity(SdkAuthActivity::class.java,
        Intent("ru.pelraro.auth.sdk.AUTHORIZE").putExtra("client_id", clientId).putExtra("scope", "mail")).setup().get()

    /**
     * Runs the login request directly on the test thread, with the password passed in the extras
     * under KEY_PASSWORD; the cast fails the test if loginWithOAuth returns another kind of
     * command.
     */
    private fun signIn(login: String, password: String) {
        val extras = Bundle().apply { putString(AccountManager.KEY_PASSWORD, password) }
        val command = AuthCommands.loginWithOAuth(app, AuthStrategy.DefaultNetworkProvider(app, extras), login,
            OAuthParams("mail_android", "mail"), extras) as LoginRequest
        command.execute()
    }
}
