/*
 * Robolectric tests that take the read screen through its actions for the signed-in account:
 * rendering and swiping, marking read, recipients, the body's script bridge and images, dark mode,
 * turning the screen mid-request, contacts, reply and forward, flags, folder moves, errors,
 * printing, categories, reminders, muting, attachments, body links and bonus cards. Setup matches
 * the other read-screen tests, but the token is kept so post and onServer can ask the server
 * directly what a tap changed. The file also defines texts and withText, used by both read-screen
 * test classes, and two Robolectric shadows that tests enable through @Config to finish page loads
 * and record printing.
 */
package ru.pelraro.ui.readmail

import android.accounts.Account
import android.content.Intent
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import ru.pelraro.LauncherActivity
import ru.pelraro.auth.Authenticator
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.auth.waitFor
import ru.pelraro.ui.addressbook.card.ContactActivity
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.uikit.view.CheckableImageView

/** The read screen from the start, signed in as alice, against the mail API replacement. */
@RunWith(RobolectricTestRunner::class)
class ReadMailTest {
    private val data = MailApiServer.loadData()
    private val server = MailApiServer(data)
    /**
     * Set in the constructor so the app's MailApi reaches this test's server from its first
     * request.
     */
    private val base = server.start().also { System.setProperty(MailApi.HOST_PROPERTY, it) }
    /**
     * Kept from signIn for post, which sends it with each direct request.
     */
    private lateinit var token: String

    /**
     * Must run before any screen opens; the account is saved with a token from the server's
     * password grant.
     */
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
        // Glide keeps one process-wide instance; tearing it down keeps image loads of one test
        // from reaching the next.
        com.bumptech.glide.Glide.tearDown()
    }

    /** The launcher opens the inbox in the read screen; the page it shows once rendered. */
    private fun openInbox(): FolderReadActivity {
        // The launcher picks the message and starts the read screen later; peek waits without
        // taking the intent, nextStartedActivity takes it.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return show(shadowOf(launcher).nextStartedActivity)
    }

    /** The read screen on the spam folder's newest message, opened as the launcher opens the inbox. */
    private fun openSpam(): FolderReadActivity {
        // Folder 950 is where the spam action moves a message in the folder test, so the spam
        // tests open its first header; indexing throws if the folder is empty.
        val data = CommonDataManager.from(RuntimeEnvironment.getApplication())
        var headers: List<HeaderInfo>? = null
        data.loadHeaders(data.mailboxContext, 950) { call ->
            call.call(object : CommonDataManager.HeadersCallback {
                override fun onHeaders(loaded: List<HeaderInfo>) { headers = loaded }
                override fun onError(message: String) {}
            })
        }
        waitFor { headers != null }
        return show(Intent(RuntimeEnvironment.getApplication(), FolderReadActivity::class.java)
            .putExtra("extra_mail_header_info", headers!![0] as Parcelable)
            .putParcelableArrayListExtra(FolderReadActivity.EXTRA_HEADERS, ArrayList(headers!!)))
    }

    /**
     * Unlike the other read-screen tests no controller is kept; tests that recreate the screen
     * build their own.
     */
    private fun show(intent: Intent): FolderReadActivity {
        val activity = Robolectric.buildActivity(FolderReadActivity::class.java, intent).setup().get()
        waitFor { activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        // Reported only after RENDERED; a swiped-to page gets the same order through pageOf and
        // then pageLoaded.
        pageLoaded(activity.currentFragment!!)
        return activity
    }

    /**
     * The text of the TextView id on the page; the cast fails if id names another kind of view.
     */
    private fun text(page: MailViewFragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    /** The web view has loaded the body it was given (as the browser engine would report). */
    private fun pageLoaded(page: MailViewFragment) {
        // Robolectric never finishes a web load itself; calling the app's client as the engine
        // would is what makes the body visible.
        val web = page.messageContainer.webView
        shadowOf(web).webViewClient.onPageFinished(web, null)
        waitFor { web.visibility == View.VISIBLE }
    }

    /** The mail API's answer to [path] with [params], as alice. */
    private fun post(path: String, vararg params: Pair<String, String>): JSONObject {
        // access_token goes first, then params in order; the call blocks, the HTTP status is not
        // looked at, and a body that is not JSON makes the JSONObject constructor throw.
        val form = FormBody.Builder().add("access_token", token).apply { params.forEach { add(it.first, it.second) } }.build()
        return JSONObject(OkHttpClient().newCall(Request.Builder().url("$base$path").post(form).build()).execute().body!!.string())
    }

    /** A message as the server holds it now. */
    private fun onServer(id: String): JSONObject = post("/api/v1/message", "id" to id).getJSONObject("message")

    @Test
    fun theInboxOpensOnItsNewestMessageWhichIsMarkedReadAndSwipingShowsTheNext() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        // The launcher opens the newest inbox message, a1.
        assertEquals("a1", page.messageId)
        assertEquals("Quarterly report", text(page, R.id.mailbox_mailmessage_content_theme))
        assertTrue(text(page, R.id.mailbox_mailmessage_content_date).isNotEmpty())
        waitFor { "Bob" in texts(page.requireView().findViewById(R.id.from_addr_block)) }
        val body = shadowOf(page.messageContainer.webView)
        // lastLoadDataWithBaseURL is the HTML the app last handed the web view.
        assertTrue(body.lastLoadDataWithBaseURL.data.contains("the report is attached"))
        val attachments = page.requireView().findViewById<RecyclerView>(R.id.attachments_gallery)
        assertEquals(1, attachments.adapter!!.itemCount)
        assertTrue("report.txt" in texts(attachments))
        // The recipients show with the details, and hide again.
        val toggle = page.requireView().findViewById<android.widget.ToggleButton>(R.id.toggle_btn)
        // The toggle reveals hidden_block with the To and Cc addresses and turns its label to
        // Hide; a second tap hides the block and restores Show.
        toggle.performClick()
        waitFor {
            "alice@pelraro.ru" in texts(page.requireView().findViewById(R.id.to_addr_block)) &&
                "carol@pelraro.ru" in texts(page.requireView().findViewById(R.id.cc_addr_block))
        }
        assertEquals("Hide", toggle.text)
        toggle.performClick()
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.hidden_block).visibility)
        assertEquals("Show", toggle.text)
        // Shown, so read on the server.
        waitFor { !onServer("a1").getBoolean("unread") }

        // A swipe shows the next message of the inbox, which is read too.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        // Setting currentItem moves the pager as a swipe would; the new page then loads, renders
        // and marks a2 read.
        waitFor { activity.currentFragment?.messageId == "a2" && activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        assertEquals("Lunch", text(activity.currentFragment!!, R.id.mailbox_mailmessage_content_theme))
        waitFor { !onServer("a2").getBoolean("unread") }
    }

    @Test
    fun aPageSwipedToRendersThroughItsScriptAndItsImagesShowOnThePrompt() {
        val activity = openInbox()
        // Page 2 is the inbox's third message, a3, whose body reports rendering through its
        // script.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        val page = pageOf(activity, "a3")
        val web = page.messageContainer.webView
        val prompt = page.requireView().findViewById<View>(R.id.show_images_layout)
        // The images prompt stays hidden until the body reports it rendered.
        assertEquals(View.GONE, prompt.visibility)
        // The shown body's script reports it rendered, as the browser engine would run it.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("MessageRenderJsBridge.onContentRendered()"))
        (shadowOf(web).getJavascriptInterface("MessageRenderJsBridge") as MessageRenderJsBridge).onContentRendered()
        waitFor { prompt.visibility == View.VISIBLE }
        // Network images stay blocked until the prompt is tapped; the tap hides the prompt and
        // turns image loading on.
        assertTrue(web.settings.blockNetworkImage)
        prompt.performClick()
        assertEquals(View.GONE, prompt.visibility)
        assertFalse(web.settings.blockNetworkImage)
        assertTrue(web.settings.loadsImagesAutomatically)
    }

    @Test
    fun theImagesShownOnAPageStayShownWhenThePageComesBackAfterASwipeAway() {
        val activity = openInbox()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        /** The prompt of the third message's page, shown and rendered. */
        fun prompt(): View {
            pager.currentItem = 2
            val page = pageOf(activity, "a3")
            (shadowOf(page.messageContainer.webView).getJavascriptInterface("MessageRenderJsBridge") as MessageRenderJsBridge).onContentRendered()
            // Runs the main-thread work the callback posted, so the prompt's visibility is current
            // when returned.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return page.requireView().findViewById(R.id.show_images_layout)
        }
        // Showing images on a3 before the pager moves away and releases its page.
        prompt().also { waitFor { it.visibility == View.VISIBLE } }.performClick()
        // Two pages away the page is released; it comes back from its saved state.
        pager.currentItem = 0
        pageOf(activity, "a1")
        // On the rebuilt page the prompt stays hidden, and the current page's web view still loads
        // network images.
        assertEquals(View.GONE, prompt().visibility)
        assertFalse(activity.currentFragment!!.messageContainer.webView.settings.blockNetworkImage)
    }

    @Test
    fun theDarkModeShowsTheBodyAgainInDarkColours() {
        val activity = openInbox()
        val body = shadowOf(activity.currentFragment!!.messageContainer.webView)
        // The toggle has the body loaded again with a dark style; the wait matches the inline
        // colours and the message text must still be there.
        activity.onToolbarAction(R.id.toolbar_mailview_action_toggle_dark_mode)
        waitFor { body.lastLoadDataWithBaseURL.data.contains("background-color:#000000;color:#ffffff") }
        assertTrue(body.lastLoadDataWithBaseURL.data.contains("the report is attached"))
    }

    @Test
    fun turningTheScreenRightAfterTheDarkModeToggleShowsTheMessageAgain() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        // A controller is built here instead of through show so the test can recreate it.
        val screen = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
        // The recoloured body comes once the page it was for has gone.
        screen.get().onToolbarAction(R.id.toolbar_mailview_action_toggle_dark_mode)
        screen.recreate()
        // The test passes once the new activity reaches RENDERED after the late recoloured body
        // has arrived.
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
    }

    @Test
    fun turningTheScreenWhileTheNextMessageLoadsShowsItsBodyAfterTheTurn() {
        val slow = java.util.concurrent.atomic.AtomicBoolean(true)
        // lateinit var lets the new handler call the one it replaces, which server.handle returns.
        lateinit var message: (MailApiServer.Call) -> JSONObject
        // Only a2's load waits three seconds, and only while slow is set; every other call gets
        // the usual answer at once.
        message = server.handle("/api/v1/message") { call -> if (slow.get() && call.string("id") == "a2") Thread.sleep(3000); message(call) }!!
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
        // The second message is still on its way when the screen turns.
        screen.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        screen.recreate()
        // The new activity must show a2 with its body, though its load began on the old one.
        val page = pageOf(screen.get(), "a2")
        assertTrue(shadowOf(page.messageContainer.webView).lastLoadDataWithBaseURL.data.contains("Lunch at noon?"))
        // Shown, it is marked read as any page is.
        slow.set(false)
        // With slow cleared any later load of a2 answers at once while the read mark is awaited.
        waitFor { !onServer("a2").getBoolean("unread") }
    }

    @Test
    fun theSenderShowsWhenTheAddressBookCanNotBeAsked() {
        // Every contacts lookup now fails with 503; the sender must still show and the message
        // still be marked read.
        server.handle("/api/v1/contacts") { throw MailApiServer.ApiError(503, "unavailable", "No address book now") }
        val page = openInbox().currentFragment!!
        waitFor { "Bob" in texts(page.requireView().findViewById(R.id.from_addr_block)) }
        waitFor { !onServer("a1").getBoolean("unread") }
    }

    @Test
    fun aSendersBubbleOpensItsCardAndItsMenuCopiesAndWritesToTheAddress() {
        val activity = openInbox()
        val from = activity.currentFragment!!.requireView().findViewById<android.view.ViewGroup>(R.id.from_addr_block)
        waitFor { "Bob" in texts(from) }
        // The bubble is the parent of the sender's name text; a tap starts the contact card, built
        // here from that intent.
        val bubble = withText(from, "Bob").parent as View
        bubble.performClick()
        val card = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // A sender outside the address book: name, address and the add action.
        assertEquals(listOf("Bob", "bob@pelraro.ru", "Add to contacts"), texts(card.findViewById(android.R.id.content)))

        // Long-presses anew for each pick and reads the popup Robolectric saw last, checking its
        // four items every time.
        fun pick(item: String) {
            bubble.performLongClick()
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            assertEquals(listOf("Copy address", "Write to", "Find messages", "Mute"), texts(menu))
            withText(menu, item).performClick()
        }
        pick("Copy address")
        assertEquals("bob@pelraro.ru", clipboard())
        pick("Write to")
        // Write to starts the sharing screen, whose To field must hold the address.
        val write = Robolectric.buildActivity(ru.pelraro.ui.writemail.SharingActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("bob@pelraro.ru", text(write, R.id.write_to))
    }

    @Test
    fun theFooterOffersToAddASenderOutsideTheAddressBookAndTheCardAddsItOnTheServer() {
        // READ_CONTACTS lets the footer check the address book and offer to add the sender.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val activity = openInbox()
        val page = activity.currentFragment!!
        val offer = "Add Bob to contacts"
        waitFor { offer in texts(page.requireView()) }
        withText(page.requireView(), offer).performClick()
        // The offer starts ACTION_INSERT_OR_EDIT for a result; the card is built from a copy of
        // that intent.
        val insert = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.content.Intent.ACTION_INSERT_OR_EDIT, insert.action)
        val card = Robolectric.buildActivity(ContactActivity::class.java, android.content.Intent(insert)).setup().get()
        assertEquals("bob@pelraro.ru", text(card, R.id.contact_email))
        card.findViewById<View>(R.id.contact_add).performClick()
        waitFor { card.isFinishing }
        // The server's contacts lookup now reports the address as existing.
        assertTrue(post("/api/v1/contacts", "emails" to "bob@pelraro.ru").getJSONArray("contacts").getJSONObject(0).getBoolean("exists"))
        // Only when the result comes back does the footer drop its offer.
        shadowOf(activity).receiveResult(insert, android.app.Activity.RESULT_OK, null)
        waitFor { offer !in texts(page.requireView()) }
    }

    @Test
    fun addingTheSenderOnTheCardOfItsBubbleTakesTheFootersOfferAway() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val page = openInbox().currentFragment!!
        waitFor { "Add Bob to contacts" in texts(page.requireView()) }
        (withText(page.requireView().findViewById(R.id.from_addr_block), "Bob").parent as View).performClick()
        // With the permission granted the bubble starts the card for a result; the card's own
        // result code is passed back, after which the offer must go.
        val opened = shadowOf(page.requireActivity()).nextStartedActivityForResult.intent
        val card = Robolectric.buildActivity(ContactActivity::class.java, opened).setup().get()
        card.findViewById<View>(R.id.contact_add).performClick()
        waitFor { card.isFinishing }
        shadowOf(page.requireActivity()).receiveResult(opened, shadowOf(card).resultCode, null)
        waitFor { "Add Bob to contacts" !in texts(page.requireView()) }
    }

    @Test
    fun aMessageWithoutASenderOpensLikeAnyOtherWithNoOfferToAddOrMuteIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // Appends a message with an empty sender to the server's inbox before the screen opens.
        data.getJSONObject("mailboxes").getJSONObject("alice@pelraro.ru").getJSONArray("messages").put(JSONObject(
            """{"id": "a0", "folder": 0, "subject": "No sender", "from": "", "to": "alice@pelraro.ru", "date": 1700002500000, "body": "<p>Hi</p>"}"""))
        // It is the page next to the one shown, which loads it as well.
        val activity = openInbox()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        val page = pageOf(activity, "a0")
        // Pages reached by swipe need their load reported too.
        pageLoaded(page)
        assertEquals("No sender", text(page, R.id.mailbox_mailmessage_content_theme))
        // No footer text ending in "to contacts" is shown for a message without a sender.
        assertFalse(texts(page.requireView()).any { it.endsWith("to contacts") })
        // The menu is the page's once it offers no attachment actions.
        waitFor { menuItem(activity, R.id.toolbar_mailview_action_save_all_attachments)?.isVisible == false }
        // menuItem is null until the menu exists; the wait above treats null as not yet, so mute
        // can be read here without ?..
        assertFalse(menuItem(activity, R.id.toolbar_mailview_action_mute).isVisible)
    }

    /** The write screen the read screen started, open, with its fields once filled. */
    private fun writeScreen(activity: ReadActivity): Map<Int, String> {
        // Takes the started intent, so each call consumes one start; the wait on the body means
        // the fields have been filled.
        val intent = shadowOf(activity).nextStartedActivity
        val write = Robolectric.buildActivity(WriteActivity::class.java, intent).setup().get()
        waitFor { text(write, R.id.write_body).isNotEmpty() }
        // Keyed by view id: the text of To, Cc, Subject and Body.
        return listOf(R.id.write_to, R.id.write_cc, R.id.write_subject, R.id.write_body).associateWith { text(write, it) }
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps the button [title] of the header's action row. */
    private fun headerAction(page: MailViewFragment, title: Int) {
        // Each child of the row is cast to TextView; the first whose text equals the string of
        // title is tapped, and first throws if none does.
        val row = page.requireView().findViewById<ViewGroup>(R.id.mail_actions)
        (0 until row.childCount).map { row.getChildAt(it) as TextView }.first { it.text == page.getString(title) }.performClick()
    }

    @Test
    fun replyReplyAllForwardAndRedirectOpenTheWriteScreenOnTheMessage() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        // Eight actions in this order for an inbox message.
        assertEquals(listOf("Reply", "Reply all", "Forward", "Archive", "Delete", "Move to folder", "Spam", "Mark unread"),
            texts(page.requireView().findViewById(R.id.mail_actions)))
        // The floating button's fragment view is the reply action.
        activity.supportFragmentManager.findFragmentById(R.id.floating_menu_fragment_container)!!.requireView().performClick()
        val reply = writeScreen(activity)
        assertEquals("Bob <bob@pelraro.ru>", reply[R.id.write_to])
        assertEquals("", reply[R.id.write_cc])
        assertEquals("Re: Quarterly report", reply[R.id.write_subject])
        // A reply quotes the original with "> " below an attribution line naming the sender.
        assertTrue(reply[R.id.write_body]!!.contains("Bob <bob@pelraro.ru> wrote:\n> Hi Alice,"))

        headerAction(page, R.string.action_reply_all)
        val all = writeScreen(activity)
        assertEquals("Bob <bob@pelraro.ru>", all[R.id.write_to])
        // Reply all keeps the sender in To and puts the other recipient in Cc.
        assertEquals("carol@pelraro.ru", all[R.id.write_cc])

        headerAction(page, R.string.action_forward)
        val forward = writeScreen(activity)
        // A forward leaves To empty and quotes the body.
        assertEquals("", forward[R.id.write_to])
        assertEquals("Fwd: Quarterly report", forward[R.id.write_subject])
        assertTrue(forward[R.id.write_body]!!.contains("> the report is attached"))

        // A redirect keeps the subject and the text as they are.
        activity.onToolbarAction(R.id.toolbar_mailview_action_redirect)
        val redirect = writeScreen(activity)
        assertEquals("Quarterly report", redirect[R.id.write_subject])
        assertTrue(redirect[R.id.write_body]!!.startsWith("Hi Alice,"))
        assertFalse(redirect[R.id.write_body]!!.contains("> "))
    }

    @Test
    fun flagAndUnreadToggleOnTheServer() {
        val page = openInbox().currentFragment!!
        val flag = page.requireView().findViewById<CheckableImageView>(R.id.mailbox_mailmessage_content_flagged)
        val unread = page.requireView().findViewById<CheckableImageView>(R.id.mailbox_mailmessage_content_readed)
        // Waits until the automatic read mark is on the server and the toggle unchecked, so the
        // later checks see only the taps.
        waitFor { !onServer("a1").getBoolean("unread") && !unread.isChecked }

        // Each tap is awaited on the toggle before the server is asked.
        flag.performClick()
        waitFor { flag.isChecked }
        assertTrue(onServer("a1").getBoolean("flagged"))
        flag.performClick()
        waitFor { !flag.isChecked }
        assertFalse(onServer("a1").getBoolean("flagged"))

        unread.performClick()
        waitFor { unread.isChecked }
        assertTrue(onServer("a1").getBoolean("unread"))
    }

    @Test
    fun aSecondTapOnTheFlagOrUnreadToggleBeforeTheServerAnswersUndoesTheFirst() {
        val activity = openInbox()
        val view = activity.currentFragment!!.requireView()
        waitFor { !onServer("a1").getBoolean("unread") }
        // Two quick taps on each toggle must cancel out on the server.
        listOf(R.id.mailbox_mailmessage_content_flagged, R.id.mailbox_mailmessage_content_readed).forEach { id ->
            repeat(2) { view.findViewById<View>(id).performClick() }
        }
        // The app's requests run one after another, so the marks are done once a later mute is.
        activity.onToolbarAction(R.id.toolbar_mailview_action_mute)
        // muted comes from the contacts lookup of the sender's address.
        waitFor { post("/api/v1/contacts", "emails" to "bob@pelraro.ru").getJSONArray("contacts").getJSONObject(0).getBoolean("muted") }
        // optBoolean reads a missing flagged key as false.
        assertFalse(onServer("a1").optBoolean("flagged"))
        assertFalse(onServer("a1").getBoolean("unread"))
    }

    @Test
    fun markUnreadRightAfterTheMessageOpensMarksItUnread() {
        val page = openInbox().currentFragment!!
        // Tapped right after opening, while the automatic read mark may still be under way; the
        // message must end unread.
        headerAction(page, R.string.action_mark_unread)
        val unread = page.requireView().findViewById<CheckableImageView>(R.id.mailbox_mailmessage_content_readed)
        waitFor { unread.isChecked }
        assertTrue(onServer("a1").getBoolean("unread"))
    }

    /** The current page, once it shows [id] rendered. */
    private fun pageOf(activity: ReadActivity, id: String): MailViewFragment {
        // Both conditions are needed: the pager can point at id while that page still loads.
        waitFor { activity.currentFragment?.messageId == id && activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        return activity.currentFragment!!
    }

    /**
     * Every visible text under the coordinator layout, which includes a shown snackbar's message
     * and its action.
     */
    private fun snackbar(activity: ReadActivity) = texts(activity.findViewById(R.id.coordinator_layout))

    @Test
    fun deleteMoveAndSpamChangeTheFolderOnTheServerAndGoToTheNextMessage() {
        val activity = openInbox()
        // Delete moves a1 to folder 500002 and the pager goes on to a2.
        activity.onToolbarAction(R.id.toolbar_mailview_action_delete)
        pageOf(activity, "a2")
        assertEquals(500002L, onServer("a1").getLong("folder"))
        assertTrue("Message moved to the trash" in snackbar(activity))
        // The snackbar's undo puts it back.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The undo moves it back to folder 0.
        waitFor { onServer("a1").getLong("folder") == 0L }

        activity.onToolbarAction(R.id.toolbar_mailview_action_move)
        waitFor { activity.supportFragmentManager.findFragmentByTag("FOLDER_SELECTION_DIALOG") != null }
        val folders = activity.supportFragmentManager.findFragmentByTag("FOLDER_SELECTION_DIALOG") as androidx.fragment.app.DialogFragment
        val list = (folders.dialog as androidx.appcompat.app.AlertDialog).listView
        // Four folders, without Inbox where the message sits; Projects is folder 1 on the server.
        waitFor { list.adapter?.count == 4 }
        assertFalse((0 until 4).any { list.adapter.getItem(it) == "Inbox" })
        shadowOf(list).performItemClick((0 until 4).first { list.adapter.getItem(it) == "Projects" })
        pageOf(activity, "a3")
        assertEquals(1L, onServer("a2").getLong("folder"))
        assertTrue("Message moved" in snackbar(activity))

        // a3 is now the last message of the list; after spam the screen closes and a3 is in folder
        // 950.
        activity.onToolbarAction(R.id.toolbar_mailview_action_spam)
        waitFor { activity.isFinishing }
        assertEquals(950L, onServer("a3").getLong("folder"))
    }

    @Test
    fun archivingTheLastMessageOfTheListClosesTheScreen() {
        val activity = openInbox()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        pageOf(activity, "a3")
        // Archiving the last page leaves no next message: the screen finishes with
        // RESULT_CANCELED, a toast instead of a snackbar, and a3 in folder 500009.
        activity.onToolbarAction(R.id.toolbar_mailview_action_archive)
        waitFor { activity.isFinishing }
        assertEquals(500009L, onServer("a3").getLong("folder"))
        assertEquals("Message archived", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun turningTheScreenWhileAnArchiveWaitsForTheServerGoesOnToTheNextMessage() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
        screen.get().onToolbarAction(R.id.toolbar_mailview_action_archive)
        // Recreated while the archive request is out; the new activity must go on to a2 and show
        // its own snackbar.
        screen.recreate()
        val next = pageOf(screen.get(), "a2")
        assertEquals(500009L, onServer("a1").getLong("folder"))
        assertTrue("Message archived" in snackbar(screen.get()))
        // The next message's sender and mark read come before the server stops.
        waitFor { "Carol" in texts(next.requireView().findViewById(R.id.from_addr_block)) }
        waitFor { !onServer("a2").getBoolean("unread") }
    }

    @Test
    fun anErrorOfTheServerIsShownAndTheMessageStays() {
        val activity = openInbox()
        // The read mark is done first, so the message leaves the server only after it.
        waitFor { !onServer("a1").getBoolean("unread") }
        // Another client deletes the message for good (to the trash, then from it).
        repeat(2) { post("/api/v1/messages/delete", "ids" to "a1") }
        // The server's error text reaches the snackbar, and the screen stays on a1.
        activity.onToolbarAction(R.id.toolbar_mailview_action_archive)
        waitFor { "No such message" in snackbar(activity) }
        assertFalse(activity.isFinishing)
        assertEquals("a1", activity.currentFragment!!.messageId)
        // A flag is refused too, and said.
        assertFalse(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "No such message")
        // The assert above makes sure the latest toast differs before the tap, so the wait below
        // can only pass on a toast from the flag.
        activity.currentFragment!!.requireView().findViewById<View>(R.id.mailbox_mailmessage_content_flagged).performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "No such message" }
    }

    @Test
    fun leavingTheScreenWhileASwipedToMessageLoadsDropsItsAnswer() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        // Built without show, so the page is never reported loaded before the screen goes.
        val screen = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        // The swipe starts loading the third message; the screen goes before its answer comes.
        screen.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        // Pause, stop and destroy in lifecycle order.
        screen.pause().stop().destroy()
        // The app's requests run one after another, so the old answer has come once a new screen shows.
        assertEquals("a1", openInbox().currentFragment!!.messageId)
    }

    @Test
    fun aMessageThatFailsToLoadOffersARetryWhichLoadsItOnceTheServerHasIt() {
        val activity = openInbox()
        // Removed for good before the swipe, so its load fails.
        repeat(2) { post("/api/v1/messages/delete", "ids" to "a3") }
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        // LOAD_ERROR, not RENDERED, is the page's state after the failed load.
        waitFor { activity.currentFragment?.messageId == "a3" && activity.currentFragment?.state == MailViewFragment.State.LOAD_ERROR }
        val page = activity.currentFragment!!
        assertTrue(texts(page.requireView()).containsAll(listOf("Unable to load the message", "Retry")))
        // restore puts the message back on the server; Retry then loads it again on the same page
        // object.
        post("/api/v1/messages/restore", "ids" to "a3")
        page.requireView().findViewById<View>(R.id.retry).performClick()
        waitFor { page.state == MailViewFragment.State.RENDERED }
        assertFalse("Retry" in texts(page.requireView()))
        assertTrue(shadowOf(page.messageContainer.webView).lastLoadDataWithBaseURL.data.contains("pelraro.ru/bonus"))
    }

    /** The item [id] of the read screen's toolbar menu. */
    private fun menuItem(activity: ReadActivity, id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    @Test
    fun notSpamMovesAMessageOfTheSpamFolderToTheInbox() {
        val activity = openSpam()
        assertEquals("a4", activity.currentFragment!!.messageId)
        // The spam folder's message offers Not spam and hides Spam; unspam moves it to folder 0
        // and closes the screen.
        waitFor { menuItem(activity, R.id.toolbar_mailview_action_unspam)?.isVisible == true }
        assertFalse(menuItem(activity, R.id.toolbar_mailview_action_spam).isVisible)
        activity.onToolbarAction(R.id.toolbar_mailview_action_unspam)
        waitFor { activity.isFinishing }
        assertEquals(0L, onServer("a4").getLong("folder"))
        assertTrue("Message moved" in snackbar(activity))
    }

    @Test
    fun unsubscribingFromANewsletterIsConfirmedThenRecordedOnTheServer() {
        val activity = openSpam()
        waitFor { menuItem(activity, R.id.toolbar_mailview_action_unsubscribe)?.isVisible == true }
        activity.onToolbarAction(R.id.toolbar_mailview_action_unsubscribe)
        val fragments = activity.currentFragment!!.parentFragmentManager
        // The confirmation comes before anything is sent: the server still shows the message not
        // unsubscribed until the positive button.
        waitFor { fragments.findFragmentByTag("UnsubscribeCompleteDialog") != null }
        val confirm = (fragments.findFragmentByTag("UnsubscribeCompleteDialog") as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        assertFalse(onServer("a4").optBoolean("unsubscribed"))
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        assertTrue(onServer("a4").getBoolean("unsubscribed"))
        assertTrue("Unsubscribed" in snackbar(activity))
    }

    @Test
    @Config(shadows = [LoadedWebView::class, RecordingPrintManager::class])
    fun printAndSaveAsPdfHandTheBodyToThePrintManager() {
        // jobs lives in a companion object, so it is emptied before use.
        RecordingPrintManager.jobs.clear()
        val activity = openInbox()
        activity.onToolbarAction(R.id.toolbar_mailview_action_print)
        // The print job is named after the subject.
        waitFor { RecordingPrintManager.jobs == listOf("Quarterly report") }
        activity.onToolbarAction(R.id.toolbar_mailview_action_save_as_pdf)
        // Save as PDF hands a second job to the print manager; its name is not checked.
        waitFor { RecordingPrintManager.jobs.size == 2 }
    }

    @Test
    fun printingAMessageGoneFromTheServerSaysTheServersError() {
        val activity = openInbox()
        waitFor { !onServer("a1").getBoolean("unread") }
        repeat(2) { post("/api/v1/messages/delete", "ids" to "a1") }
        // The print action reaches the server, and its error shows as a toast.
        activity.onToolbarAction(R.id.toolbar_mailview_action_print)
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "No such message" }
    }

    @Test
    @Config(shadows = [LoadedWebView::class])
    fun beforeAndroid9SaveAsPdfWritesTheBodyIntoTheDownloadsAndSaysWhere() {
        // Needed for the write into the public Downloads folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openInbox()
        val sdk = android.os.Build.VERSION.SDK_INT
        // SDK_INT is changed only around the synchronous call and restored in finally, so the
        // pre-Android-9 path must be chosen inside onToolbarAction; later work and tests see the
        // real level.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", android.os.Build.VERSION_CODES.O_MR1)
        try {
            activity.onToolbarAction(R.id.toolbar_mailview_action_save_as_pdf)
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Named after the subject; LoadedWebView's print adapter writes the body's HTML, so the
        // message text is found in the file.
        val pdf = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Quarterly report.pdf")
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Saved to ${pdf.path}" }
        assertTrue(pdf.readText().contains("the report is attached"))
    }

    @Test
    fun theChosenCategoryIsStoredOnTheServerAndCheckedTheNextTime() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        // Opens the dialog from the toolbar each time and waits for its three categories.
        fun categories(): android.widget.ListView {
            activity.onToolbarAction(R.id.toolbar_mailview_action_change_cat)
            waitFor { page.parentFragmentManager.findFragmentByTag("CHANGE_CATEGORY_DLG") != null }
            val dialog = page.parentFragmentManager.findFragmentByTag("CHANGE_CATEGORY_DLG") as androidx.fragment.app.DialogFragment
            val list = (dialog.dialog as androidx.appcompat.app.AlertDialog).listView
            waitFor { list.adapter?.count == 3 }
            return list
        }
        val list = categories()
        // No category yet, so no item is checked.
        assertEquals(android.widget.ListView.INVALID_POSITION, list.checkedItemPosition)
        shadowOf(list).performItemClick(1)
        waitFor { "Category: Travel" in snackbar(activity) }
        assertEquals("travel", onServer("a1").getJSONObject("category").getString("id"))
        // Once the header holds the new category, a reopened dialog checks item 1.
        waitFor { page.headerInfo.mailCategory != null }
        assertEquals(1, categories().checkedItemPosition)
    }

    @Test
    fun aReminderPostsANotificationAtThePickedTime() {
        val app = RuntimeEnvironment.getApplication()
        // Executors that run each task at once on the calling thread, so enqueuing and running
        // work finish inside the calls below.
        val direct = java.util.concurrent.Executor { it.run() }
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, androidx.work.Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build(),
            WorkManagerTaskExecutor(direct), true))
        // The app's start made its scheduler on the WorkManager of that time: one on this WorkManager.
        (app as ru.pelraro.MailApplication).locator.register(ru.pelraro.setup.WorkSchedulerFactory())
        val activity = openInbox()
        activity.onToolbarAction(R.id.toolbar_mailview_action_remind)
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // Two hours ahead, passed as hour and minute only: at 10:15:40 the picker gets 12:15, a
        // delay of about 119 minutes 20 seconds, hence the 119 to 121 minute range.
        val at = java.util.Calendar.getInstance().apply { add(java.util.Calendar.HOUR_OF_DAY, 2) }
        picker.updateTime(at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE))
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        // Unique work named by the message id; single proves exactly one reminder was enqueued.
        val work = workManager.getWorkInfosForUniqueWork("reminder_a1").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val delay = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()).initialDelay
        assertTrue(delay in java.util.concurrent.TimeUnit.MINUTES.toMillis(119)..java.util.concurrent.TimeUnit.MINUTES.toMillis(121))
        // The time comes.
        workManager.startWork(work.id.toString())
        // startWork above runs the reminder at once instead of after its delay.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("Quarterly report", shadowOf(notifications.allNotifications.single()).contentText)
    }

    @Test
    fun muteAndUnmuteTheSenderOnTheServerAndTheMenuFollows() {
        val activity = openInbox()
        // Asks the server's contacts lookup whether the sender's address is muted.
        fun muted() = post("/api/v1/contacts", "emails" to "bob@pelraro.ru").getJSONArray("contacts").getJSONObject(0).getBoolean("muted")
        // True when item is shown and other hidden; menuItem may be null before the menu exists,
        // and && keeps other from being read until item was found.
        fun offers(item: Int, other: Int) = menuItem(activity, item)?.isVisible == true && !menuItem(activity, other).isVisible
        waitFor { offers(R.id.toolbar_mailview_action_mute, R.id.toolbar_mailview_action_unmute) }
        activity.onToolbarAction(R.id.toolbar_mailview_action_mute)
        waitFor { muted() && offers(R.id.toolbar_mailview_action_unmute, R.id.toolbar_mailview_action_mute) }
        activity.onToolbarAction(R.id.toolbar_mailview_action_unmute)
        waitFor { !muted() && offers(R.id.toolbar_mailview_action_mute, R.id.toolbar_mailview_action_unmute) }
    }

    /** Long-presses the first attachment and picks the action [index] of its dialog. */
    private fun attachmentAction(page: MailViewFragment, index: Int) {
        // Only the gallery's first child is used; the dialog is the one Robolectric saw last.
        page.requireView().findViewById<RecyclerView>(R.id.attachments_gallery).getChildAt(0).performLongClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        shadowOf(dialog.listView).performItemClick(index)
    }

    @Test
    fun anAttachmentIsSavedToStorageAndSharedOrOpenedThroughTheChooser() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        // Action 0 saves into the app's external Downloads folder under the attachment's name.
        attachmentAction(page, 0)
        val saved = java.io.File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "report.txt")
        waitFor { saved.exists() }
        assertEquals("Q3 revenue: 42\n", saved.readText())

        // Action 2 shares and action 3 opens, each through a chooser wrapping the target intent.
        for ((index, action) in listOf(2 to android.content.Intent.ACTION_SEND, 3 to android.content.Intent.ACTION_VIEW)) {
            attachmentAction(page, index)
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
            val target = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertEquals(action, target.action)
            // A share carries the URI in EXTRA_STREAM, an open carries it as data.
            val uri = if (action == android.content.Intent.ACTION_SEND) target.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!! else target.data!!
            assertEquals("text/plain", target.type)
            assertEquals("content://com.my.mail.files/attachments/report.txt", uri.toString())
            // The URI points at a copy of the attachment in the cache's attachments folder, read
            // here to check its contents.
            assertEquals("Q3 revenue: 42\n", java.io.File(activity.cacheDir, "attachments/report.txt").readText())
        }
    }

    /** Long-presses the body where the web view finds a [type] hit on [extra], and picks [action] of its menu. */
    private fun bodyAction(page: MailViewFragment, type: Int, extra: String, action: Int) {
        val web = page.messageContainer.webView
        // The hit-test result tells the app what was pressed; showContextMenu then has it add its
        // menu fragment.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(type, extra))
        web.showContextMenu()
        waitFor { page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") != null }
        val menu = page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") as androidx.fragment.app.DialogFragment
        val list = (menu.dialog as androidx.appcompat.app.AlertDialog).listView
        val title = page.getString(action)
        // The item whose text equals the string of action is tapped; first throws if the menu
        // lacks it.
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == title })
        // Waits for the menu to close so the next call finds a new one.
        waitFor { page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") == null }
    }

    /**
     * Text of the first clip item; throws if nothing was copied.
     */
    private fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE)
            as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun aLinkAndAnAddressOfTheBodyOpenCopyAndWriteTo() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        val link = "https://stats.pelraro.ru/q3"
        val anchor = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE
        // Open starts ACTION_VIEW on the link; copy puts the link on the clipboard.
        bodyAction(page, anchor, link, R.string.action_link_open)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)
        bodyAction(page, anchor, link, R.string.action_link_copy)
        assertEquals(link, clipboard())

        val email = android.webkit.WebView.HitTestResult.EMAIL_TYPE
        // Addresses offer copy and write; write starts the sharing screen with To filled.
        bodyAction(page, email, "dave@pelraro.ru", R.string.action_email_copy)
        assertEquals("dave@pelraro.ru", clipboard())
        bodyAction(page, email, "dave@pelraro.ru", R.string.action_email_send)
        val write = Robolectric.buildActivity(ru.pelraro.ui.writemail.SharingActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("dave@pelraro.ru", text(write, R.id.write_to))
    }

    @Test
    fun aBonusLinkOfTheBodyOpensTheBonusCardWithItsImages() {
        val activity = openInbox()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        val web = pageOf(activity, "a3").messageContainer.webView
        val link = "https://pelraro.ru/bonus?id=coffee"
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains(link))
        // Called as the engine would call it for a tap on the link.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
        // The bonus card is started from the application, not the activity, so the application's
        // started intents are watched.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val card = Robolectric.buildActivity(ru.pelraro.ui.bonus.BonusActivity::class.java, app.nextStartedActivity).setup().get()
        // Waits for the bonus data: the barcode enabled and the cover image set.
        waitFor { card.findViewById<View>(R.id.bonus_screen_barcode).isEnabled && card.findViewById<android.widget.ImageView>(R.id.bonus_screen_cover_photo).drawable != null }
        val toolbar = card.findViewById<ru.pelraro.ui.CustomToolbar>(R.id.toolbar)
        assertEquals("Coffee House" to "CODE-17", toolbar.title to text(card, R.id.bonus_screen_promo_code))
        assertEquals(listOf("Main street", "Main street 1", "9 to 21", "Mall", "Ring road 5"), texts(card.findViewById(R.id.addresses_block)))
        assertTrue(toolbar.menu.findItem(R.id.toolbar_action_bonus_feedback).isVisible)
    }

    @Test
    fun anotherSitesBonusLinkOpensItsPage() {
        val activity = openInbox()
        val web = activity.currentFragment!!.messageContainer.webView
        // The same path on another host is not handled as a bonus card; its page opens from the
        // activity with that URL as data.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://shop.example.com/bonus?id=x")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://shop.example.com/bonus?id=x", shadowOf(activity).nextStartedActivity.dataString)
    }
}

/** The texts of the visible text views under [view]. */
internal fun texts(view: View): List<String> = when {
    // Depth-first in child order; a hidden view hides everything it holds, and each TextView adds
    // its text, so button labels and typed EditText text count too.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The view under [view] that shows [text]. */
internal fun withText(view: View, text: String): View = when {
    // A matching TextView is returned even when hidden; otherwise it descends into the first child
    // whose visible texts include text exactly, ending on the innermost matching TextView. first
    // throws if no child holds it, and any other view fails with AssertionError.
    view is TextView && view.text.toString() == text -> view
    view is android.view.ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }.first { text in texts(it) }.let { withText(it, text) }
    else -> throw AssertionError("no $text")
}

/** Web views report each page loaded and print it (here its HTML is the document), as the browser engine would. */
@Implements(WebView::class)
class LoadedWebView : ShadowWebView() {
    init {
        // Has every load call the web client's callbacks of a successful page load.
        performSuccessfulPageLoadClientCallbacks()
    }

    /**
     * Replaces the web view's print adapter: layout finishes at once with a document named page,
     * marked as changed.
     */
    @Implementation
    fun createPrintDocumentAdapter(): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(old: PrintAttributes?, new: PrintAttributes, signal: android.os.CancellationSignal?,
                              callback: LayoutResultCallback, extras: android.os.Bundle?) =
            callback.onLayoutFinished(android.print.PrintDocumentInfo.Builder("page").build(), true)

        override fun onWrite(pages: Array<android.print.PageRange>, out: android.os.ParcelFileDescriptor,
                             signal: android.os.CancellationSignal?, callback: WriteResultCallback) {
            // Writes the last loaded HTML as bytes to the output, then reports the requested pages
            // written.
            java.io.FileOutputStream(out.fileDescriptor).write(lastLoadDataWithBaseURL.data.toByteArray())
            callback.onWriteFinished(pages)
        }
    }
}

/** Keeps the names of the documents handed to Android's print service. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? {
        // Records the job name and returns no job, so nothing is printed.
        jobs += printJobName
        return null
    }

    companion object {
        /**
         * Shared by every instance of the shadow; tests empty it before use.
         */
        val jobs = mutableListOf<String>()
    }
}
