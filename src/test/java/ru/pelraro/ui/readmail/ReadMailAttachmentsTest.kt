/*
 * Tests the read screen's attachment and body-link actions, from the launcher through to files and
 * started intents. A MailApiServer gets fixture data that is amended first: alice's first message
 * gains an attachment named "../../x.txt", and some tests add two "scan.txt" files from different
 * folders before opening the inbox. The fields sign alice in by posting a password grant to
 * /oauth/token and saving the token with Authenticator.saveAccount, so the launcher goes straight
 * to the inbox. openInbox brings the first message to its rendered state. The other helpers tap or
 * long-press attachments, fake web-view hits, follow started intents and choosers, and map
 * file-provider URIs back to files under the cache dir. A second loopback server answers any path
 * with one 4x2 PNG for the image-link actions.
 */
package ru.pelraro.ui.readmail

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView.HitTestResult
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.my.mail.R
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import ru.pelraro.LauncherActivity
import ru.pelraro.auth.Authenticator
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.SearchActivity
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity
import ru.pelraro.ui.auth.waitFor
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.photos.ImageViewerActivity

/**
 * The read screen's attachments, image links and "find messages" from the start, as
 * alice, whose first message also carries a file whose name has a path in it.
 */
@RunWith(RobolectricTestRunner::class)
class ReadMailAttachmentsTest {
    /**
     * The extra attachment is part "3", whose content is "x".
     */
    private val data = MailApiServer.loadData().apply {
        getJSONObject("mailboxes").getJSONObject("alice@pelraro.ru").getJSONArray("messages").getJSONObject(0)
            .getJSONArray("attachments").put(JSONObject("""{"part": "3", "name": "../../x.txt", "content_type": "text/plain", "text": "x"}"""))
    }
    private val server = MailApiServer(data)
    /**
     * start returns the server's base URL. It goes into the host property for the app and into
     * post for the test's own calls.
     */
    private val base = server.start().also { System.setProperty(MailApi.HOST_PROPERTY, it) }
    /**
     * Encoded once, so the image tests can compare saved bytes against this array.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private val images = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.sendResponseHeaders(200, png.size.toLong()); exchange.responseBody.use { it.write(png) } }
        start()
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This makes a real HTTP call while the instance is being built, so it relies on base being
     * set by the field above. The saved account is what lets the launcher skip the login.
     */
    private val token = JSONObject(post("/oauth/token", "grant_type" to "password", "client_id" to "mail_android",
        "username" to "alice@pelraro.ru", "password" to "alice-secret")).getString("access_token")
        .also { Authenticator.saveAccount(app, Account("alice@pelraro.ru", "com.my.mail"), it, null) }
    /**
     * This is a getter, so each use asks the app for the folder again.
     */
    private val downloads get() = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    init {
        // The file provider keeps its roots across tests, each of which has its own folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        server.stop()
        images.stop(0)
        Glide.tearDown()
        System.clearProperty(MailApi.HOST_PROPERTY)
    }

    private fun post(path: String, vararg form: Pair<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        // The call runs synchronously on the test thread and returns the response body as text.
        return OkHttpClient().newCall(Request.Builder().url(base + path).post(body).build()).execute().body!!.string()
    }

    /** The read screen the launcher opens on the inbox, its first page rendered. */
    private fun openInbox(): FolderReadActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(FolderReadActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The fragment reports RENDERED once the message has loaded, before the web view has
        // shown.
        waitFor { activity.currentFragment?.state == MailViewFragment.State.RENDERED }
        val web = activity.currentFragment!!.messageContainer.webView
        // Robolectric's web view loads no page, so onPageFinished is called by hand. Until it is
        // called, the web view stays hidden.
        shadowOf(web).webViewClient.onPageFinished(web, null)
        waitFor { web.visibility == View.VISIBLE }
        return activity
    }

    private fun attachments(page: MailViewFragment) = page.requireView().findViewById<RecyclerView>(R.id.attachments_gallery)

    /** The next activity [activity] starts, once it has. */
    private fun started(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** The intent a chooser that [activity] started offers. */
    private fun chosen(activity: Activity): Intent = started(activity).let {
        // Share and open go through a chooser, which wraps the real intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        it.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** The file of the app's cache that [uri] of the file provider gives. */
    private fun cached(uri: Uri) = File(app.cacheDir, uri.path!!)

    /** The save picker that the page started gets a new document that the user picked, written to [document]. */
    private fun pick(activity: Activity, type: String, title: String, document: File) {
        val picker = started(activity)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals(type, picker.type)
        assertEquals(title, picker.getStringExtra(Intent.EXTRA_TITLE))
        // A URI of the external storage documents provider: "%3A" and "%2F" are the encoded ':'
        // and '/', and the file name is the last segment.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F${document.name}")
        // When the app opens this URI for writing, the shadow resolver hands it a stream to the
        // local file.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { document.outputStream() }
        // The result comes back as if the user had picked that document in the picker.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun tappingAnAttachmentOpensItInTheGallery() {
        val activity = openInbox()
        attachments(activity.currentFragment!!).getChildAt(0).performClick()
        val intent = started(activity)
        assertEquals(AttachmentGalleryActivity::class.java.name, intent.component!!.className)
        val gallery = Robolectric.buildActivity(AttachmentGalleryActivity::class.java, intent).setup().get()
        val open = gallery.findViewById<View>(R.id.attachment_gallery_open)
        waitFor { open.visibility == View.VISIBLE }
        assertEquals("report.txt", gallery.title.toString())
        open.performClick()
        val view = chosen(gallery)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The URI path is attachments, the account with '@' encoded, message id a1, part 2, then
        // the file name.
        assertEquals("content://com.my.mail.files/attachments/alice%40pelraro.ru/a1/2/report.txt", view.data.toString())
        // The provider path maps onto the cache dir, so cached finds the file the chooser was
        // given.
        assertEquals("Q3 revenue: 42\n", cached(view.data!!).readText())
    }

    @Test
    fun tappingTheSecondOfTwoAttachmentsOfOneNameOpensItsOwnFile() {
        data.getJSONObject("mailboxes").getJSONObject("alice@pelraro.ru").getJSONArray("messages").getJSONObject(0).getJSONArray("attachments")
            .put(JSONObject("""{"part": "4", "name": "a/scan.txt", "content_type": "text/plain", "text": "a"}"""))
            .put(JSONObject("""{"part": "5", "name": "b/scan.txt", "content_type": "text/plain", "text": "b"}"""))
        val activity = openInbox()
        fun open(index: Int): String {
            attachments(activity.currentFragment!!).getChildAt(index).performClick()
            val gallery = Robolectric.buildActivity(AttachmentGalleryActivity::class.java, started(activity)).setup().get()
            val open = gallery.findViewById<View>(R.id.attachment_gallery_open)
            waitFor { open.visibility == View.VISIBLE }
            open.performClick()
            return cached(chosen(gallery).data!!).readText()
        }
        // Rows 2 and 3 are parts 4 and 5, which come after report.txt and x.txt. Each one must
        // open its own text.
        assertEquals(listOf("a", "b"), listOf(open(2), open(3)))
    }

    /** Long-presses the attachment [attachment] (the first by default) and picks the action [index] of its dialog. */
    private fun attachmentAction(page: MailViewFragment, index: Int, attachment: Int = 0) {
        attachments(page).getChildAt(attachment).performLongClick()
        // The index picks an entry in the long-press dialog's list. In these tests, 0 saves and 1
        // is save-to.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(index)
    }

    @Test
    fun saveToAsksForTheStoragePermissionBeforeAndroid10ThenWritesTheDocumentThePickerGives() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to P so the pre-Android-10 path runs. finally restores it for the
        // tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            attachmentAction(page, 1)
            // The first attempt only asks for the permission, and the page stays rendered.
            assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions)
            assertEquals(MailViewFragment.State.RENDERED, page.state)
            // Cleared so that started() below finds the picker and not an intent started earlier.
            shadowOf(activity).clearNextStartedActivities()
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            attachmentAction(page, 1)
            val document = File(downloads, "picked.txt")
            // The picker is expected to carry the attachment's type and name.
            pick(activity, "text/plain", "report.txt", document)
            waitFor { document.exists() && document.length() > 0 }
            assertEquals("Q3 revenue: 42\n", document.readText())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun saveAllWritesEveryAttachmentUnderItsOwnNameIntoTheDownloadsAndShareAllSendsThemAll() {
        val activity = openInbox()
        activity.onToolbarAction(R.id.toolbar_mailview_action_save_all_attachments)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved to ${downloads.path}", ShadowToast.getTextOfLatestToast())
        assertEquals("Q3 revenue: 42\n", File(downloads, "report.txt").readText())
        assertEquals("x", File(downloads, "x.txt").readText())
        // The file "../../x.txt" must land in the downloads under its last name, x.txt, and not
        // two folders up.
        assertFalse(File(downloads.parentFile!!.parentFile, "x.txt").exists())

        activity.onToolbarAction(R.id.toolbar_mailview_action_share_all_attachments)
        val send = chosen(activity)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val files = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Share-all URIs hold just the file name under attachments, unlike the gallery's URI with
        // account, message and part.
        assertEquals(listOf("content://com.my.mail.files/attachments/report.txt", "content://com.my.mail.files/attachments/x.txt"),
            files.map { it.toString() })
        assertEquals("x", cached(files[1]).readText())
    }

    @Test
    fun saveAllAndShareAllKeepEveryAttachmentOfTwoWithOneName() {
        data.getJSONObject("mailboxes").getJSONObject("alice@pelraro.ru").getJSONArray("messages").getJSONObject(0).getJSONArray("attachments")
            .put(JSONObject("""{"part": "4", "name": "a/scan.txt", "content_type": "text/plain", "text": "a"}"""))
            .put(JSONObject("""{"part": "5", "name": "b/scan.txt", "content_type": "text/plain", "text": "b"}"""))
        val activity = openInbox()
        activity.onToolbarAction(R.id.toolbar_mailview_action_save_all_attachments)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved to ${downloads.path}", ShadowToast.getTextOfLatestToast())
        // A second file of the same name gets " (1)" before the extension.
        assertEquals(listOf("a", "b"), listOf("scan.txt", "scan (1).txt").map { File(downloads, it).readText() })

        activity.onToolbarAction(R.id.toolbar_mailview_action_share_all_attachments)
        val files = chosen(activity).getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared files follow the attachments' order.
        assertEquals(listOf("Q3 revenue: 42\n", "x", "a", "b"), files.map { cached(it).readText() })
    }

    @Test
    fun savingTwoAttachmentsOfOneNameOneAfterTheOtherKeepsBoth() {
        data.getJSONObject("mailboxes").getJSONObject("alice@pelraro.ru").getJSONArray("messages").getJSONObject(0).getJSONArray("attachments")
            .put(JSONObject("""{"part": "4", "name": "a/scan.txt", "content_type": "text/plain", "text": "a"}"""))
            .put(JSONObject("""{"part": "5", "name": "b/scan.txt", "content_type": "text/plain", "text": "b"}"""))
        val page = openInbox().currentFragment!!
        attachmentAction(page, 0, 2)
        waitFor { File(downloads, "scan.txt").length() > 0 }
        attachmentAction(page, 0, 3)
        waitFor { File(downloads, "scan (1).txt").length() > 0 }
        assertEquals(listOf("a", "b"), listOf("scan.txt", "scan (1).txt").map { File(downloads, it).readText() })
    }

    @Test
    fun savingAnAttachmentOfAMessageGoneFromTheServerSaysTheServersError() {
        val activity = openInbox()
        // The message is deleted on the server after the page has rendered, so the page still
        // lists the attachment that the save then asks for.
        repeat(2) { post("/api/v1/messages/delete", "access_token" to token, "ids" to "a1") }
        attachmentAction(activity.currentFragment!!, 0)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No such message", ShadowToast.getTextOfLatestToast())
        // A failed save leaves no file behind.
        assertFalse(File(downloads, "report.txt").exists())
    }

    /** Long-presses the body where the web view finds a [type] hit on [extra], and picks [action] of its menu. */
    private fun bodyAction(page: MailViewFragment, type: Int, extra: String, action: Int) {
        val web = page.messageContainer.webView
        // The shadow hit-test result takes the place of long-pressing a real element of the page.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, extra))
        web.showContextMenu()
        // The body's menu is a DialogFragment tagged "CONTEXT_MENU_FRAGMENT".
        waitFor { page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") != null }
        val list = ((page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") as DialogFragment).dialog as AlertDialog).listView
        // An email hit offers 3 actions and an image hit 5.
        assertEquals(if (type == HitTestResult.EMAIL_TYPE) 3 else 5, list.adapter.count)
        // The item is found by its label, so a change in the menu's order doesn't break the tests.
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == page.getString(action) })
        // Waiting for the menu to close keeps the next bodyAction from finding the old fragment.
        waitFor { page.parentFragmentManager.findFragmentByTag("CONTEXT_MENU_FRAGMENT") == null }
    }

    @Test
    fun theImageMenuViewsSavesSavesAsSharesAndOpensTheImage() {
        val activity = openInbox()
        val page = activity.currentFragment!!
        val url = "http://127.0.0.1:${images.address.port}/pic.png"
        val image = HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        bodyAction(page, image, url, R.string.action_link_open)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, started(activity)).setup().get()
        // The viewer's image sits three levels down from the content view.
        val shown = (viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        waitFor { (shown.getChildAt(0) as ImageView).drawable != null }

        bodyAction(page, image, url, R.string.action_image_save)
        // The image is saved as "attach.png" and not under its URL's name "pic.png". The test
        // waits until its size matches the served PNG.
        val saved = File(downloads, "attach.png")
        waitFor { saved.exists() && saved.length() == png.size.toLong() }

        bodyAction(page, image, url, R.string.action_image_save_as)
        val document = File(downloads, "picked.png")
        pick(activity, "image/png", "attach.png", document)
        waitFor { document.length() == png.size.toLong() }

        // Share and open both go through a chooser. Share puts the URI in EXTRA_STREAM and open
        // puts it in the data.
        for ((action, expected) in listOf(R.string.action_image_share to Intent.ACTION_SEND, R.string.action_image_open to Intent.ACTION_VIEW)) {
            bodyAction(page, image, url, action)
            val target = chosen(activity)
            assertEquals(expected, target.action)
            val uri = if (expected == Intent.ACTION_SEND) target.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!! else target.data!!
            assertEquals("content://com.my.mail.files/attachments/attach.png", uri.toString())
            assertArrayEquals(png, cached(uri).readBytes())
        }
    }

    @Test
    fun findMessagesListsTheSendersMessagesFromTheServerAndOpensOne() {
        val activity = openInbox()
        bodyAction(activity.currentFragment!!, HitTestResult.EMAIL_TYPE, "carol@pelraro.ru", R.string.action_email_find)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started(activity)).setup().get()
        val results = search.findViewById<ListView>(R.id.search_results)
        waitFor { results.adapter != null }
        // The server lists one message from carol, "Lunch".
        assertEquals(listOf("Lunch"), (0 until results.adapter.count).map { results.adapter.getItem(it) })
        shadowOf(results).performItemClick(0)
        val read = started(search)
        assertEquals(FolderReadActivity::class.java.name, read.component!!.className)
        // The opened result is message a2.
        assertEquals("a2", read.getParcelableExtra<HeaderInfo>("extra_mail_header_info")!!.mailMessageId)
    }
}
