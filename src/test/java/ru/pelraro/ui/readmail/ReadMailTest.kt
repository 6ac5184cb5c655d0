package ru.pelraro.ui.readmail

import android.accounts.Account
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.LauncherActivity
import ru.pelraro.auth.Authenticator
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.auth.waitFor
import ru.pelraro.ui.fragments.mailbox.MailViewFragment

/** The read screen (J7-J10) from the start, signed in as alice, against the mail API replacement. */
@RunWith(RobolectricTestRunner::class)
class ReadMailTest {
    private val server = MailApiServer()
    private val base = server.start().also { System.setProperty(MailApi.HOST_PROPERTY, it) }
    private lateinit var token: String

    @Before
    fun signIn() {
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", "mail_android")
            .add("username", "alice@pelraro.ru").add("password", "alice-secret").build()
        val answer = OkHttpClient().newCall(Request.Builder().url("$base/oauth/token").post(form).build()).execute()
        token = JSONObject(answer.body!!.string()).getString("access_token")
        Authenticator.saveAccount(RuntimeEnvironment.getApplication(), Account("alice@pelraro.ru", "com.my.mail"), token, null)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(MailApi.HOST_PROPERTY)
    }

    /** The launcher opens the inbox in the read screen; the page it shows once rendered. */
    private fun openInbox(): FolderReadActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        waitFor { activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        pageLoaded(activity.currentFragment!!)
        return activity
    }

    private fun text(page: MailViewFragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    /** The web view has loaded the body it was given (as the browser engine would report). */
    private fun pageLoaded(page: MailViewFragment) {
        val web = page.messageContainer.webView
        shadowOf(web).webViewClient.onPageFinished(web, null)
        waitFor { web.visibility == View.VISIBLE }
    }

    /** A message as the server holds it now. */
    private fun onServer(id: String): JSONObject {
        val form = FormBody.Builder().add("access_token", token).add("id", id).build()
        val answer = OkHttpClient().newCall(Request.Builder().url("$base/api/v1/message").post(form).build()).execute()
        return JSONObject(answer.body!!.string()).getJSONObject("message")
    }

    /** The texts of the visible text views under [view]. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theInboxOpensOnItsNewestMessageWhichIsMarkedReadAndSwipingShowsTheNext() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        assertEquals("a1", page.messageId)
        assertEquals("Quarterly report", text(page, R.id.mailbox_mailmessage_content_theme))
        assertTrue(text(page, R.id.mailbox_mailmessage_content_date).isNotEmpty())
        waitFor { "Bob" in texts(page.requireView().findViewById(R.id.from_addr_block)) }
        val body = shadowOf(page.messageContainer.webView)
        assertTrue(body.lastLoadDataWithBaseURL.data.contains("the report is attached"))
        val attachments = page.requireView().findViewById<RecyclerView>(R.id.attachments_gallery)
        assertEquals(1, attachments.adapter!!.itemCount)
        assertTrue("report.txt" in texts(attachments))
        // The recipients show with the details.
        page.requireView().findViewById<android.widget.ToggleButton>(R.id.toggle_btn).performClick()
        waitFor { "alice@pelraro.ru" in texts(page.requireView().findViewById(R.id.to_addr_block)) }
        assertTrue("carol@pelraro.ru" in texts(page.requireView().findViewById(R.id.cc_addr_block)))
        // Shown, so read on the server.
        waitFor { !onServer("a1").getBoolean("unread") }

        // A swipe shows the next message of the inbox, which is read too.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        waitFor { activity.currentFragment?.messageId == "a2" && activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        assertEquals("Lunch", text(activity.currentFragment!!, R.id.mailbox_mailmessage_content_theme))
        waitFor { !onServer("a2").getBoolean("unread") }
    }
}
