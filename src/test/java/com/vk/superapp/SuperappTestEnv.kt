/*
 * Sets up a loopback API replacement and points OkHttpExecutor at it through a system property. It
 * then initialises SuperappApiCore on a new manager, signs the fixture account in by username and
 * password and puts its token and secret on that manager. Next it installs UI router and links
 * bridges that record what they are asked to open in opened and sheets. start() must run before a
 * test uses the API, and stop() stops the server and clears the property. Companion helpers host a
 * fragment in a bare activity and pump the main looper until a condition holds.
 */
package com.vk.superapp

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.SuperappAnalyticsBridge.VkRunPermissionItem
import io.reactivex.rxjava3.core.Single
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.SuperappLinksBridge
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.api.ApiProvider
import com.vk.superapp.core.api.SuperappApiManager
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import vkapi.VkApiReplacement

/**
 * The superapp SDK as a host app sets it up, against the VK API replacement on loopback, with Anna
 * signed in; the host's router and links bridge note what they were asked to open.
 */
class SuperappTestEnv(data: JSONObject = VkApiReplacement.loadData()) {
    /**
     * The loopback server built from data; start() starts it.
     */
    val replacement = VkApiReplacement(data)
    /**
     * Entries such as "app <id> <url>", "vkpay ...", "confirm <title>" and "uri <uri>", in call
     * order.
     */
    val opened = mutableListOf<String>()
    val sheets = mutableListOf<WebAppBottomSheetData>()
    /**
     * Set by start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var annaToken: String

    /**
     * apply returns the environment itself, so SuperappTestEnv().start() chains.
     */
    fun start() = apply {
        // replacement.start() gives the host that OkHttpExecutor reads from HOST_PROPERTY; it must
        // be set before any request.
        System.setProperty(OkHttpExecutor.HOST_PROPERTY, replacement.start())
        val manager = SuperappApiManager(VKApiConfig(appId = 51234, clientSecret = "app-secret", deviceId = lazyOf("device-1")))
        SuperappApiCore.init(
            SuperappConfig.Builder(RuntimeEnvironment.getApplication()).setApiProvider(ApiProvider.Manager { manager }).build()
        )
        var anna: com.vk.auth.api.models.AuthResult? = null
        // The sign-in answer comes back asynchronously, and the subscriber stores it in anna.
        DefaultSuperappApi.VkAuth().auth(
            VkAuthState.byUsernamePassword("79001112233", "anna-pass", null), SuperappApiCore.oauthHost, null, false, null, false
        ).subscribe { anna = it }
        // Blocks for up to 10 s until the result arrives, then throws "Timed out".
        waitFor { anna != null }
        annaToken = anna!!.accessToken
        // From here on, requests through this manager are signed as the signed-in account.
        manager.setCredentials(annaToken, anna!!.secret)
        superappUiRouter = object : SuperappUiRouterBridge {
            override fun openWebApp(context: Context, app: WebApiApplication, url: WebAppEmbeddedUrl) {
                opened += "app ${app.id} ${url.viewUrl}"
            }

            override fun openVkPay(appId: String, action: String, params: JSONObject) {
                opened += "vkpay $appId $action $params"
            }

            override fun openConfirmationScreen(permission: SuperappUiRouterBridge.ClientPermission, listener: WebAppBottomSheetData.OnClickListener) {
                // Only the home-screen shortcut permission is expected; any other kind throws
                // ClassCastException.
                opened += "confirm ${(permission as SuperappUiRouterBridge.ClientPermission.HomeScreenShortcut).title}"
                // The decline is posted, so the caller gets onNegative on a later main-looper
                // pass, after this method returns.
                android.os.Handler(Looper.getMainLooper()).post { listener.onNegative() }
            }

            override fun showBottomSheet(data: WebAppBottomSheetData) {
                // Sheets are only kept, so tests can inspect them.
                sheets += data
            }
        }
        superappLinksBridge = object : SuperappLinksBridge {
            // Every link is reported as not handled and none is recorded.
            override fun openLink(context: Context, url: String) = false
            override fun openUri(context: Context, uri: Uri) {
                opened += "uri $uri"
            }
        }
    }

    /**
     * Undoes start's global changes, so later tests don't send requests to a stopped server.
     */
    fun stop() {
        replacement.stop()
        System.clearProperty(OkHttpExecutor.HOST_PROPERTY)
    }

    /** The host's analytics: it notes its start and hands VK Run's permission reports to [onVkRun]. */
    class RecordingAnalytics(private val onVkRun: (List<VkRunPermissionItem>) -> Unit = {}) : SuperappAnalyticsBridge {
        var initialized = false
        override fun getTrackerId(context: Context) = Single.just("")
        override fun isInitialized() = initialized
        override fun trackLogin(userId: Int) = Unit
        override fun trackRegistration(userId: Int) = Unit
        override fun initialize(app: Application) {
            initialized = true
        }
        override fun updateParams(newParams: Bundle) = Unit
        override fun trackMiniAppOpen(appId: Long, userId: Long, queryParams: String) = Unit
        override fun trackMiniAppClose(appId: Long, userId: Long) = Unit
        override fun trackMiniAppEvent(appId: Long, userId: Long, customUserId: String?, eventName: String, eventParams: Map<String, String>?) = Unit
        override fun trackMiniAppRegistration(appId: Long, userId: Long, customUserId: String?) = Unit
        override fun trackMiniAppLogin(appId: Long, userId: Long, customUserId: String) = Unit
        override fun trackEvent(name: String) = Unit
        override fun trackEvent(name: String, params: Map<String, String>) = Unit
        override fun trackVkRunPermissions(vkRunPermissionItems: List<VkRunPermissionItem>) = onVkRun(vkRunPermissionItems)
    }

    companion object {
        /**
         * The view id of the host's content FrameLayout, which fragments are added into.
         */
        const val CONTAINER = 0x7f7f0001

        /** A host activity ([controller]'s) showing [fragment]. */
        fun show(fragment: Fragment, controller: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java)): FragmentActivity {
            // setup() takes the activity through create, start and resume.
            val activity = controller.setup().get()
            activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
            // commitNow adds the fragment synchronously, so its view exists when show returns.
            activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
            return activity
        }

        /** Runs the main looper until [condition] holds (answers come from the loopback server). */
        fun waitFor(condition: () -> Boolean) {
            // A wall-clock deadline, since the answers come from other threads and not from looper
            // time.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                // Runs every task due on the main looper, including results posted there from
                // other threads.
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "Timed out" }
                // Gives the server and I/O threads 10 ms between passes.
                Thread.sleep(10)
            }
        }
    }
}
