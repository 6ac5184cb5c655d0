/*
 * Turns a loaded app into a stream that emits one ResolvingResult. When the shortcut below does
 * not apply, it requests an embedded url from WebLinkUtils and maps it through
 * ResolveAppResultMapper, which reads ownerId back from this instance.
 */
package com.vk.superapp.api.internal

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import io.reactivex.rxjava3.core.Observable

internal class ResolveAppFunction(
    private val screenName: String,
    private val groupId: Long,
    internal val ownerId: Long,
    private val params: String?
) : io.reactivex.rxjava3.functions.Function<WebApiApplication, Observable<ResolvingResult>> {
    override fun apply(app: WebApiApplication): Observable<ResolvingResult> {
        val webViewUrl = app.webViewUrl
        // An allowed mini app with its own url needs no embedded url request
        return if (app.isMiniApp && !webViewUrl.isNullOrEmpty() && WebLinkUtils.isAppAllowed(
                screenName,
                groupId
            )
        ) {
            val url = WebAppEmbeddedUrl(webViewUrl)
            Observable.just(ResolvingResult(app, url, ownerId))
        } else {
            WebLinkUtils.getEmbeddedUrl(
                app,
                WebLinkUtils.getUrlField(app.webViewUrl, groupId, params, screenName),
                params
            ).map(ResolveAppResultMapper(this, app))
        }
    }
}
