/*
 * Continues a screen-name lookup. If the name belongs to an app, resolution moves on to
 * WebLinkUtils.resolveAppScreen with the found object and group ids. Any other object ends the
 * stream with an IllegalArgumentException that names the screen.
 */
package com.vk.superapp.api.internal

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.utils.ResolveScreenNameResult
import io.reactivex.rxjava3.core.Observable

internal class ResolveScreenFunction(
    private val screenName: String,
    private val params: String?
) : io.reactivex.rxjava3.functions.Function<ResolveScreenNameResult, Observable<ResolvingResult>> {
    override fun apply(info: ResolveScreenNameResult): Observable<ResolvingResult> {
        return if (info.isApp) {
            WebLinkUtils.resolveAppScreen(info.objectId, info.groupId, screenName, params)
        } else {
            Observable.error(IllegalArgumentException("Can't resolve screen for $screenName"))
        }
    }
}
