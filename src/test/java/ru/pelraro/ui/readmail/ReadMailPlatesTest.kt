/*
 * Robolectric tests that open the read screen on single messages of a mailbox holding one message
 * of each kind, and check the plates, dialogs and replies each kind brings, both on screen and in
 * the JSON the local MailApiServer serves. Each test gets a fresh server, started while the class
 * is constructed and published through MailApi.HOST_PROPERTY. signIn then saves a password-grant
 * token as the signed-in account. open loads the inbox headers and hands them to show, which
 * builds the screen, waits for the page to render and reports the web body loaded. tearDown undoes
 * the server, the property and InterstitialAd's shared lists.
 */
package ru.pelraro.ui.readmail

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import com.my.target.ads.InterstitialAd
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelraro.LauncherActivity
import ru.pelraro.auth.Authenticator
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.stubs.objects
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.auth.waitFor
import ru.pelraro.ui.fragments.mailbox.MailViewFragment

/**
 * The plates and replies of the read screen for a kind of message, signed in as dora, whose inbox
 * holds one message of each kind, against the mail API replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ReadMailPlatesTest {
    /**
     * The server works on this same object, so the tests read it to see what a request changed and
     * edit it to set up a case, as the VOUCHER type and the cloud's free space edits do.
     */
    private val data = MailApiServer.loadData()
    private val server = MailApiServer(data)
    /**
     * Runs in the constructor, before signIn and before any screen is built, so every request the
     * app makes goes to this test's server; JUnit builds a new instance for each test, so each
     * test starts from unchanged data.
     */
    private val base = server.start().also { System.setProperty(MailApi.HOST_PROPERTY, it) }
    /**
     * The signed-in account's mailbox inside data; message and the cloud checks read through it.
     */
    private val mailbox = data.getJSONObject("mailboxes").getJSONObject("dora@pelraro.ru")

    /**
     * Must run before open or the launcher: the token comes from the server's password grant and
     * is saved on the account the app reads, so the app's requests carry it.
     */
    @Before
    fun signIn() {
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", "mail_android")
            .add("username", "dora@pelraro.ru").add("password", "dora-secret").build()
        // Blocking call on the test thread; the body is read once, and a missing access_token
        // makes getString throw and fails the setup.
        val answer = OkHttpClient().newCall(Request.Builder().url("$base/oauth/token").post(form).build()).execute()
        val token = JSONObject(answer.body!!.string()).getString("access_token")
        Authenticator.saveAccount(RuntimeEnvironment.getApplication(), Account("dora@pelraro.ru", "com.my.mail"), token, null)
    }

    /**
     * InterstitialAd's slotsWithoutAds and requests are reached through the class and outlive this
     * instance, so they are emptied here; otherwise slot 102 added by the ad test would still be
     * listed in later tests. The property is cleared so the next instance sets its own server's
     * address.
     */
    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(MailApi.HOST_PROPERTY)
        InterstitialAd.slotsWithoutAds.clear()
        InterstitialAd.requests.clear()
    }

    /** The read screen on the inbox's message [id], opened as the launcher opens the newest. */
    private fun open(id: String): ReadActivity {
        // Loads the headers of folder 0 through the app's own data manager; loadHeaders hands over
        // a call that must be invoked with the callback. onError leaves headers null, so the wait
        // below ends only once headers arrive.
        val app = CommonDataManager.from(RuntimeEnvironment.getApplication())
        var headers: List<HeaderInfo>? = null
        app.loadHeaders(app.mailboxContext, 0) { call ->
            call.call(object : CommonDataManager.HeadersCallback {
                override fun onHeaders(loaded: List<HeaderInfo>) { headers = loaded }
                override fun onError(message: String) {}
            })
        }
        waitFor { headers != null }
        // The chosen header and the whole list go in the intent, so the pager holds every inbox
        // message and starts on id; first throws if id is not in the inbox.
        return show(Intent(RuntimeEnvironment.getApplication(), FolderReadActivity::class.java)
            .putExtra("extra_mail_header_info", headers!!.first { it.mailMessageId == id } as Parcelable)
            .putParcelableArrayListExtra(FolderReadActivity.EXTRA_HEADERS, ArrayList(headers!!)))
    }

    /** The screen [show] opened last, to be turned. */
    private lateinit var screen: ActivityController<FolderReadActivity>

    /**
     * Keeps the controller in screen so tests can recreate the activity; setup takes it through
     * create, start and resume before the wait for the current page to reach RENDERED.
     */
    private fun show(intent: Intent): ReadActivity {
        screen = Robolectric.buildActivity(FolderReadActivity::class.java, intent).setup()
        val activity = screen.get()
        waitFor { activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        // The web view has loaded the body it was given (as the browser engine would report).
        val web = page(activity).messageContainer.webView
        // Robolectric's web view never finishes a load on its own; calling the app's client as the
        // engine would is what lets the body show, which the next wait checks.
        shadowOf(web).webViewClient.onPageFinished(web, null)
        waitFor { web.visibility == View.VISIBLE }
        return activity
    }

    /**
     * The pager's current page; throws if no page is current.
     */
    private fun page(activity: ReadActivity): MailViewFragment = activity.currentFragment!!

    /**
     * The message as the server holds it at this moment, found by id; throws if no message has
     * that id.
     */
    private fun message(id: String): JSONObject = mailbox.getJSONArray("messages").objects().first { it.getString("id") == id }

    /**
     * Depth-first in child order, returning the first view of type, possibly view itself; null
     * when there is none, which the smart-reply test uses to show the reply box has gone.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /**
     * The visible texts of the payment plate, in order; an empty list when the plate is hidden, as
     * for a payment of a type the app does not know.
     */
    private fun plate(activity: ReadActivity) = texts(page(activity).requireView().findViewById(R.id.payment_plate_container))

    /**
     * Waits for the dialog fragment tagged tag on the page's fragment manager, since it is added
     * after the click's work runs, then casts its dialog to AlertDialog.
     */
    private fun dialog(activity: ReadActivity, tag: String): AlertDialog {
        val fragments = page(activity).parentFragmentManager
        waitFor { fragments.findFragmentByTag(tag) != null }
        return (fragments.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun aSmartReplyOfTheNewestMessageGoesIntoTheFastReplyWhichSendsItToTheSender() {
        // The launcher opens the newest inbox message, d1; tapping a suggestion copies it into the
        // fast reply box, which the test then edits before sending.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher starts the read screen later, so peek waits without taking the intent and
        // nextStartedActivity then takes it.
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = show(shadowOf(launcher).nextStartedActivity)
        val view = page(activity).requireView()
        assertEquals("d1", page(activity).messageId)
        waitFor { "Sorry, I can't" in texts(view) }
        assertTrue("Yes, see you there" in texts(view))
        withText(view, "Sorry, I can't").performClick()
        val box = find(view, EditText::class.java)!!
        assertEquals("Sorry, I can't", box.text.toString())
        box.setText("Sorry, I can't, next week?")
        withText(view, "Send").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Reply sent" }
        // After a send the reply box is gone from the page.
        assertEquals(null, find(view, EditText::class.java))
        // single also proves the send stored exactly one message in folder 500001.
        val reply = mailbox.getJSONArray("messages").objects().single { it.getLong("folder") == 500001L }
        assertEquals("Erin <erin@pelraro.ru>", reply.getString("to"))
        assertEquals("Re: Lunch on Friday?", reply.getString("subject"))
        assertEquals("Sorry, I can't, next week?", reply.getString("body"))
    }

    @Test
    fun theTextTypedIntoTheFastReplyAndTheAddContactOfferStayWhenTheFooterRefreshes() {
        // READ_CONTACTS lets the footer check the address book and show its add-contact offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val activity = open("d1")
        val view = page(activity).requireView()
        waitFor { "Sorry, I can't" in texts(view) && "Add Erin to contacts" in texts(view) }
        withText(view, "Sorry, I can't").performClick()
        find(view, EditText::class.java)!!.setText("Friday works")
        // An EditText is a TextView, so texts includes what was typed; the equal lists at the end
        // prove both the typed text and the offer survive the reload.
        val shown = texts(view)
        // The flag changes the header, which the page reloads, and the footer with it.
        view.findViewById<View>(R.id.mailbox_mailmessage_content_flagged).performClick()
        waitFor { page(activity).headerInfo.isFlagged }
        assertEquals(shown, texts(view))
    }

    @Test
    fun theCategoryPlateShowsTheCategoryAndChangesItOnTheServer() {
        val activity = open("d2")
        // The category plate sits in the notice container; the view tagged like the dialog opens
        // it.
        val notice = page(activity).requireView().findViewById<ViewGroup>(R.id.notice_container)
        waitFor { "Finance" in texts(notice) }
        notice.findViewWithTag<View>("CHANGE_CATEGORY_DLG").performClick()
        val list = dialog(activity, "CHANGE_CATEGORY_DLG").listView
        // The list fills once the categories arrive; item 0 checked is the message's current
        // category, and picking item 1 stores travel on the server.
        waitFor { list.adapter?.count == 2 }
        assertEquals(0, list.checkedItemPosition)
        shadowOf(list).performItemClick(1)
        waitFor { message("d2").getJSONObject("category").getString("id") == "travel" }
    }

    @Test
    fun theChangeCategoryDialogOfAScreenTurnedWhileItLoadsListsTheCategories() {
        val activity = open("d2")
        val notice = page(activity).requireView().findViewById<ViewGroup>(R.id.notice_container)
        waitFor { "Finance" in texts(notice) }
        notice.findViewWithTag<View>("CHANGE_CATEGORY_DLG").performClick()
        dialog(activity, "CHANGE_CATEGORY_DLG")
        // Turned before the categories come: they reach the dialog as it is then.
        screen.recreate()
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
        // Looked up again on the new activity, since the old activity's views and fragments are
        // gone.
        val list = dialog(screen.get(), "CHANGE_CATEGORY_DLG").listView
        waitFor { list.adapter?.count == 2 }
    }

    @Test
    fun theChangeCategoryDialogOfAScreenTurnedWhileTheCategoriesFailCloses() {
        val activity = open("d2")
        val notice = page(activity).requireView().findViewById<ViewGroup>(R.id.notice_container)
        waitFor { "Finance" in texts(notice) }
        // Replaces the categories endpoint: it waits one second and then answers 503, so the
        // failure arrives after the recreate below, and the restored dialog is expected to be
        // dismissed.
        server.handle("/api/v1/categories") { Thread.sleep(1000); throw MailApiServer.ApiError(503, "unavailable", "No categories now") }
        notice.findViewWithTag<View>("CHANGE_CATEGORY_DLG").performClick()
        dialog(activity, "CHANGE_CATEGORY_DLG")
        screen.recreate()
        waitFor { screen.get().currentFragment?.state == MailViewFragment.State.RENDERED }
        waitFor { page(screen.get()).parentFragmentManager.findFragmentByTag("CHANGE_CATEGORY_DLG") == null }
    }

    @Test
    fun aNewsletterShowsTheNotificationPromoUntilItIsClosedAndNoSmartReplies() {
        var activity = open("d3")
        val promo = page(activity).requireView().findViewById<View>(R.id.notification_promo_view)
        assertEquals(View.VISIBLE, promo.visibility)
        assertFalse(page(activity).isSmartReplyAllowed)
        promo.findViewById<View>(R.id.close_button).performClick()
        assertEquals(View.GONE, promo.visibility)
        activity.finish()
        // A fresh screen on the same message no longer has the promo view at all, so closing it is
        // remembered beyond the screen.
        activity = open("d3")
        assertEquals(null, page(activity).requireView().findViewById<View>(R.id.notification_promo_view))
    }

    @Test
    fun aSentMoneyTransferShowsOnItsPlateAndIsCancelledOnTheServer() {
        val activity = open("d4")
        // Plate lines: title, amount with status, and the cancel action.
        waitFor { plate(activity) == listOf("Money transfer", "500 RUB, sent", "Cancel transfer") }
        val attachments = page(activity).requireView().findViewById<RecyclerView>(R.id.attachments_gallery)
        assertEquals(listOf("500 RUB · sent"), texts(attachments))
        withText(page(activity).requireView().findViewById(R.id.payment_plate_container), "Cancel transfer").performClick()
        // Confirming sets the server's first money entry to CANCELLED; the plate and the gallery
        // then follow.
        dialog(activity, "cancel_money").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { plate(activity) == listOf("Money transfer", "500 RUB, cancelled") }
        assertEquals("CANCELLED", message("d4").getJSONArray("money").getJSONObject(0).getString("status"))
        waitFor { texts(attachments) == listOf("500 RUB · cancelled") }
        // A cancelled transfer can't be cancelled again.
        waitFor { page(activity).parentFragmentManager.findFragmentByTag("cancel_money") == null }
        attachments.getChildAt(0).performClick()
        // Runs posted main-thread work so any dialog the click would open is already added before
        // it is checked to be absent.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, page(activity).parentFragmentManager.findFragmentByTag("cancel_money"))
    }

    @Test
    fun aReceiptAndABillShowOnTheirPlateAndGooglePaysResultMarksTheBillPaid() {
        // d5 is a receipt, whose plate has no action line.
        assertEquals(listOf("Receipt", "Coffee House, 350 RUB"), open("d5").let { activity -> waitFor { plate(activity).isNotEmpty() }; plate(activity) })
        val activity = open("d6")
        waitFor { plate(activity) == listOf("Bill to pay", "Electricity for March, 1200 RUB") }
        // Google Pay's answers come back to the read screen; a cancelled payment leaves the bill.
        shadowOf(activity).callOnActivityResult(RequestCode.GOOGLE_PAY.ordinal, Activity.RESULT_CANCELED, null)
        // The cancelled result, sent with the ordinal of RequestCode.GOOGLE_PAY as request code,
        // leaves the server's status NEW; the OK result below, with an empty intent, turns it PAID
        // and the plate to Bill paid.
        assertEquals("NEW", message("d6").getJSONObject("payments").getString("status"))
        shadowOf(activity).callOnActivityResult(RequestCode.GOOGLE_PAY.ordinal, Activity.RESULT_OK, Intent())
        waitFor { plate(activity) == listOf("Bill paid", "Electricity for March, 1200 RUB") }
        assertEquals("PAID", message("d6").getJSONObject("payments").getString("status"))
    }

    @Test
    fun aPaymentOfAKindTheAppDoesNotKnowShowsTheMessageWithoutAPlate() {
        // Changes the server's copy before open, so the page still renders while the hidden plate
        // yields an empty list.
        message("d5").getJSONObject("payments").put("type", "VOUCHER")
        assertEquals(emptyList<String>(), plate(open("d5")))
    }

    @Test
    fun theAdBannersOfAMessageShowWhenTheNetworkHasAnAdAndOpenTheAdvertisersPage() {
        // With slot 102 in slotsWithoutAds only the first banner is expected; the second shows
        // once the list is cleared and the message reopened.
        InterstitialAd.slotsWithoutAds += 102
        val activity = open("d7")
        val view = page(activity).requireView()
        waitFor { "Flights to the sea" in texts(view.findViewById(R.id.read_msg_ad_block)) }
        assertFalse("Hotels by the sea" in texts(view))
        (withText(view, "Flights to the sea").parent as View).performClick()
        // The click went to the banner's container, the parent of its text, which starts
        // ACTION_VIEW on the advertiser's link.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ads.pelraro.ru/sea", opened.dataString)

        InterstitialAd.slotsWithoutAds.clear()
        val next = open("d7")
        waitFor { "Hotels by the sea" in texts(page(next).requireView()) }
    }

    @Test
    fun anAttachmentIsSavedToTheCloudAndARefusalOffersToRetry() {
        val activity = open("d8")
        val attachments = page(activity).requireView().findViewById<RecyclerView>(R.id.attachments_gallery)
        // The long-press opens the attachment's action list; item 4 saves to the cloud, and the
        // server then lists the file first.
        attachments.getChildAt(0).performLongClick()
        val actions = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(actions.listView).performItemClick(4)
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved to the cloud" }
        assertEquals("Cloud/beach.txt", mailbox.getJSONObject("cloud").getJSONArray("files").getString(0))

        // Both attachments don't fit in what is left.
        activity.onToolbarAction(R.id.toolbar_mailview_action_save_to_cloud)
        waitFor { "Unable to save the attachments to cloud" in texts(activity.findViewById(R.id.coordinator_layout)) }
        // The refused save stores none of the attachments, so the count stays at one.
        assertEquals(1, mailbox.getJSONObject("cloud").getJSONArray("files").length())
        // Room is made in the cloud, and the snackbar's retry saves them.
        mailbox.getJSONObject("cloud").put("free", 1000)
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Three files: the first save plus both attachments from the retry, the second of them at
        // index 2.
        waitFor { mailbox.getJSONObject("cloud").getJSONArray("files").length() == 3 }
        assertEquals("Cloud/album.txt", mailbox.getJSONObject("cloud").getJSONArray("files").getString(2))
    }

    @Test
    fun anAttachmentSavedToTheCloudWhileTheScreenTurnsIsSavedOnce() {
        val activity = open("d8")
        page(activity).requireView().findViewById<RecyclerView>(R.id.attachments_gallery).getChildAt(0).performLongClick()
        shadowOf((org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(4)
        // Recreated while the save runs; the save fragment must be gone from the new activity,
        // with one toast and one stored file, so the restored screen does not save again.
        screen.recreate()
        waitFor { screen.get().supportFragmentManager.findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null }
        assertEquals("Saved to the cloud", ShadowToast.getTextOfLatestToast())
        assertEquals(1, mailbox.getJSONObject("cloud").getJSONArray("files").length())
    }
}
