package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.vk.core.ui.image.VKImageController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/*
 * What the host app gives the SDK: screens it opens, links it handles, switches, images and
 * analytics. The host sets them before it opens a superapp screen.
 */

/** Screens the host opens for the SDK. */
interface SuperappUiRouterBridge {
    fun openWebApp(context: Context, app: WebApiApplication, url: WebAppEmbeddedUrl)

    /** The VK Pay form of mini app [appId] for [action] ("pay-to-service", ...) with its params. */
    fun openVkPay(appId: String, action: String, params: JSONObject)

    /** Asks the user for [permission]; the answer goes to [listener]. */
    fun openConfirmationScreen(permission: ClientPermission, listener: WebAppBottomSheetData.OnClickListener)

    fun showBottomSheet(data: WebAppBottomSheetData)

    sealed class ClientPermission {
        class HomeScreenShortcut(val icon: String, val title: String, val description: String) : ClientPermission()
    }
}

/** Links the host opens itself (its own screens); the rest the SDK opens. */
interface SuperappLinksBridge {
    /** True when the host opened [url]. */
    fun openLink(context: Context, url: String): Boolean

    fun openUri(context: Context, uri: Uri)
}

/** Server-side switches of the browser's features. */
interface SuperappBrowserFeatures {
    class Feature(val isFeatureAvailable: Boolean, val value: String? = null)

    /** Its value is {"rewarded_slot_id", "interstitial_slot_id"}. */
    fun getAdSlotsFeature(): Feature?
    val newMiniAppsCacheFeature: Feature?
    val internalMiniAppCacheFeature: Feature?
    val shortcutGameIconFeature: Feature?
}

lateinit var superappUiRouter: SuperappUiRouterBridge
lateinit var superappLinksBridge: SuperappLinksBridge
var superappBrowserFeatures: SuperappBrowserFeatures? = null

lateinit var superappAnalytics: SuperappAnalyticsBridge

/** The same as [superappAnalytics], for callers that use the getter form. */
@JvmName("requireSuperappAnalytics")
fun getSuperappAnalytics(): SuperappAnalyticsBridge = superappAnalytics

/** Image views and picture loading for the SDK's views. */
interface SuperappImageBridge {
    val factory: Factory
    val loader: Loader

    fun interface Factory {
        fun create(context: Context): VKImageController<View>
    }

    fun interface Loader {
        fun loadBitmap(url: String?): Single<Bitmap>
    }
}

var superappImage: SuperappImageBridge = object : SuperappImageBridge {
    private val client = OkHttpClient()

    override val factory = SuperappImageBridge.Factory { ImageController(it) }

    override val loader = SuperappImageBridge.Loader { url ->
        Single.fromCallable {
            val request = Request.Builder().url(checkNotNull(url) { "No image url" }).build()
            client.newCall(request).execute().use { response ->
                val bytes = response.body!!.bytes()
                checkNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) { "Not an image: $url" }
            }
        }
    }
}

/** An ImageView that shows the placeholder until the loader brings the picture. */
private class ImageController(context: Context) : VKImageController<View> {
    override val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var loading: Disposable? = null

    override fun load(url: String?, params: VKImageController.ImageParams) {
        load(params.placeholder, params)
        if (url.isNullOrEmpty()) return
        loading = superappImage.loader.loadBitmap(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setImageBitmap(it) }, { /* the placeholder stays */ })
    }

    override fun load(drawable: Drawable?, params: VKImageController.ImageParams) {
        loading?.dispose()
        view.setImageDrawable(drawable)
        params.tintColor?.let { view.setColorFilter(it) } ?: view.clearColorFilter()
    }
}

/** The same as [superappImage], for callers that use the getter form. */
@JvmName("requireSuperappImage")
fun getSuperappImage(): SuperappImageBridge = superappImage
