/*
 * Hosts a mini app in a WebView that is kept across openings. onCreateView takes a cached state
 * from the store for the application context, or obtains a new one. It points the bridge at this
 * screen, then resumes the loaded page or loads the URL. Lifecycle calls go to the shortcut
 * controller, and onDestroyView recycles the state for reuse.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.article.WebArticle
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.internal.cache.contract.AppStateStore
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The screen of a mini app (what a host's superappUiRouter.openWebApp shows, made by [create]; with
 * no URL given, at the app's own web view URL): the app's web view, kept between openings, whose
 * page calls the JS bridge; the screen answers the bridge's handlers (pay form, articles, add to
 * home screen). Back asks the shortcut controller before the screen closes.
 */
class VkMiniAppFragment : Fragment(), VkUiView {
    override val disposables = CompositeDisposable()
    private val app: WebApiApplication get() = requireArguments().getParcelable(KEY_APP)!!
    private lateinit var holder: AppStateHolder
    private lateinit var shortcuts: ShortcutController

    /**
     * processParamsFromJson returns the call's "params" object with app_id added, so
     * {"params":{"a":1}} from app 5 gives {"a":1,"app_id":5}. It throws when "params" is missing.
     */
    private val presenter = object : VkUiView.Presenter {
        override val appId get() = app.id
        override val isHtmlGame get() = !app.isMiniApp
        override val view get() = this@VkMiniAppFragment
        override val browserAnalytics: VkUiView.BrowserAnalytics? = null
        override fun optionalApp() = app
        override fun processParamsFromJson(json: JSONObject): JSONObject = json.getJSONObject("params").put("app_id", appId)
    }

    /** An article opens as any link does: in the host when it takes it, else by its URI. */
    override fun openArticle(article: List<WebArticle>): Completable = Completable.fromAction {
        // Only the first article opens. An empty list throws inside fromAction, so the Completable
        // ends with that error.
        val url = article.first().url
        if (!superappLinksBridge.openLink(requireContext(), url)) superappLinksBridge.openUri(requireContext(), Uri.parse(url))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): WebView {
        // An empty viewUrl falls back to the app's own web view URL, and to an empty string if
        // that is null.
        val url = requireArguments().getString(KEY_URL)!!.ifEmpty { app.webViewUrl.orEmpty() }
        val data = VkUiData.App(app, url)
        val appContext = requireContext().applicationContext
        // The store lives in the companion, keyed weakly by application context, so kept web views
        // outlive this fragment.
        val store = stores.getOrPut(appContext) {
            AppStateStoreCached(AppsCacheManager(), { WebView(appContext) }, { JavascriptInterface(JsVkBrowserCoreBridge()) })
        }
        holder = store.find(data)?.apply {
            isRetrievedFromCache = true
            refresh()
        } ?: store.obtain(data)
        shortcuts = ShortcutController(object : ShortcutController.View {
            override val activity: Activity? get() = this@VkMiniAppFragment.activity
            override val disposables get() = this@VkMiniAppFragment.disposables
        }, presenter, holder.js.bridge)
        // A cached bridge may still point at an earlier screen, so its presenter and controller
        // are replaced.
        holder.js.bridge.presenter = presenter
        holder.js.bridge.shortcutController = shortcuts
        // The callback ends with the view. Back runs the shortcut controller's close step first.
        // The callback then disables itself and dispatches back again, so the next handler takes
        // it instead of this one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = shortcuts.handleOnClose {
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        })
        return holder.view!!.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) = shortcuts.handleOnPageLoaded()
            }
            // onResume here is the WebView's own. A cached page that has already loaded won't fire
            // onPageFinished again, so the controller is told directly. A new page is loaded and
            // its URL recorded.
            if (holder.isLoaded) {
                onResume()
                shortcuts.handleOnPageLoaded()
            } else {
                loadUrl(url)
                holder.updateCurrentUrl(url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        shortcuts.handleOnResume()
    }

    override fun onPause() {
        shortcuts.handleOnPause()
        super.onPause()
    }

    override fun onDestroyView() {
        shortcuts.handleOnDestroy()
        disposables.clear()
        holder.recycle()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_APP = "app"
        private const val KEY_URL = "url"

        /** The kept web views, one store per application. */
        private val stores = WeakHashMap<Context, AppStateStore>()

        fun create(app: WebApiApplication, url: WebAppEmbeddedUrl) = VkMiniAppFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_APP, app)
                putString(KEY_URL, url.viewUrl)
            }
        }
    }
}
