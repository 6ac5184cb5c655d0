package com.vk.superapp.bridges

import android.content.Context
import android.net.Uri
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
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
