package ru.pelraro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.api.sdk.okhttp.OkHttpExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.addressbook.backup.ContactsBackupApi
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.LoginActivity
import ru.pelraro.callerid.di.CallerIdentificationComponent
import ru.pelraro.march.pechkin.Injector
import ru.pelraro.march.pechkin.ProviderContext
import ru.pelraro.network.MailApi
import ru.pelraro.portalapp.host.PortalHost
import ru.pelraro.setup.AppComponents
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.util.analytics.logger.CacheSyncLogger
import ru.pelraro.utils.Locator
import vkapi.VkApiReplacement
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * What ./start.sh runs: the app as the manifest names it, its launcher, and the screen the
 * launcher opens (the login screen, as no account is signed in); prints that screen's texts and
 * saves a screenshot (target/start/).
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test
    fun startBuildsTheGraphRunsTheInitializersAndShowsTheLauncher() {
        val app = RuntimeEnvironment.getApplication() as MailApplication
        // The server replacements of stubs/, on loopback.
        val vkApi = VkApiReplacement()
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, vkApi.start())
        val mailApi = MailApiServer()
        System.setProperty(MailApi.HOST_PROPERTY, mailApi.start())
        val activity = try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            // No account is signed in: the launcher opens the login screen.
            Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        } finally {
            vkApi.stop()
            System.clearProperty(OkHttpExecutor.HOST_PROPERTY)
            mailApi.stop()
            System.clearProperty(MailApi.HOST_PROPERTY)
        }

        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        // start.sh asks for native graphics; the test run keeps the default mode and checks the texts.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println(texts.joinToString("\n", "Launcher screen:\n"))

        assertTrue(texts.contains(app.getString(com.my.mail.R.string.two_step_title)))

        // The graph is in the injector, and the caller-ID component it built at start is the one it provides.
        val graph = Injector.from(app).getGraph(AppComponents::class)
        assertSame(
            graph.callerIdProvider.getComponent(ProviderContext(app, false)),
            Injector.from(app).getProvider(CallerIdentificationComponent::class).getComponent(ProviderContext(app, true))
        )
        // ContactsBackupSetup registered its API; AppStartStatisticsInitializer reported the start.
        Locator.locate(app, ContactsBackupApi::class.java)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("onAppStart") })
        // The first screen made the app ready: the portal's start event, cached until then, reaches the statistics file.
        val sent = CountDownLatch(1)
        Locator.locate(app, RequestArbiter::class.java).execute(Runnable { sent.countDown() })
        assertTrue(sent.await(10, TimeUnit.SECONDS))
        val events = File(app.filesDir, CacheSyncLogger.FILE_NAME).readLines()
        assertEquals(1, events.count { it.contains(PortalHost.EVENT_STARTED) })
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
