package com.vk.superapp.api.internal

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.utils.ResolveScreenNameResult
import io.reactivex.rxjava3.core.p

internal class ResolveScreenFunction(
    private val screenName: String,
    private val params: String?
) : io.reactivex.rxjava3.functions.Function<ResolveScreenNameResult, p<ResolvingResult>> {
    override fun apply(info: ResolveScreenNameResult): p<ResolvingResult> {
        // Only app screen names resolve; any other kind ends with an IllegalArgumentException
        // naming the screen.
        return if (info.isApp) {
            WebLinkUtils.resolveAppScreen(info.objectId, info.groupId, screenName, params)
        } else {
            p.error(IllegalArgumentException("Can't resolve screen for $screenName"))
        }
    }
}
