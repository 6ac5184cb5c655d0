package com.vk.superapp.api.internal

import android.net.Uri
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.requests.app.AppsGet
import com.vk.superapp.api.internal.requests.app.AppsGetEmbeddedUrl
import com.vk.superapp.api.internal.requests.utils.UtilsResolveScreenName
import io.reactivex.rxjava3.core.Observable

/**
 * Resolves a VK link (https://vk.com/{screen_name}?{params}) to the mini app it opens and the URL
 * to open it at. An app opened through its community ([groupId] != 0) belongs to that community.
 */
internal object WebLinkUtils {

    fun resolveAppByUrl(url: String): Observable<ResolvingResult> {
        val uri = Uri.parse(url)
        val screenName = uri.pathSegments.firstOrNull()
            ?: return Observable.error(IllegalArgumentException("No screen name in $url"))
        return UtilsResolveScreenName(screenName).toUiObservable()
            .flatMap(ResolveScreenFunction(screenName, uri.encodedQuery))
    }

    fun resolveAppScreen(objectId: Long, groupId: Long, screenName: String, params: String?): Observable<ResolvingResult> =
        AppsGet(objectId, null).toUiObservable()
            .flatMap(ResolveAppFunction(screenName, groupId, if (groupId != 0L) -groupId else 0L, params))

    /** The app's own URL may be used when it is opened by its own screen name, not a community's. */
    fun isAppAllowed(screenName: String, groupId: Long): Boolean = groupId == 0L && screenName.isNotEmpty()

    /** The link the embedded URL is asked for: the app's URL (or its page) with the link's params. */
    fun getUrlField(webViewUrl: String?, groupId: Long, params: String?, screenName: String): String {
        val base = webViewUrl?.takeIf { it.isNotEmpty() } ?: "https://vk.com/$screenName"
        val query = listOfNotNull(params?.takeIf { it.isNotEmpty() }, if (groupId != 0L) "group_id=$groupId" else null)
        return if (query.isEmpty()) base else base + (if ('?' in base) "&" else "?") + query.joinToString("&")
    }

    fun getEmbeddedUrl(app: WebApiApplication, urlField: String, params: String?): Observable<WebAppEmbeddedUrl> =
        AppsGetEmbeddedUrl(app.id, urlField, 0L, params?.let { "link" }).toUiObservable()
}
