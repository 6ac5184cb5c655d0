/*
 * Wraps each embedded url coming from the request chain into a ResolvingResult, together with the
 * captured app and the owner id read from the creating ResolveAppFunction.
 */
package com.vk.superapp.api.internal

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl

internal class ResolveAppResultMapper(
    private val outer: ResolveAppFunction,
    private val app: WebApiApplication
) : io.reactivex.rxjava3.functions.Function<WebAppEmbeddedUrl, ResolvingResult> {
    override fun apply(url: WebAppEmbeddedUrl): ResolvingResult {
        return ResolvingResult(app, url, outer.ownerId)
    }
}
