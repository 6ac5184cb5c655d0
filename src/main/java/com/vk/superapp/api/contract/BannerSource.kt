package com.vk.superapp.api.contract

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.WebApiRequest
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Asks for an ad banner for a mini app ([params] as the ad slot gives them) and emits its JSON. */
internal fun sendRequestBannerSource(params: Map<String, String>) = ObservableOnSubscribe<String> { emitter ->
    val request = WebApiRequest<Any>("ads.getBanner")
    params.forEach { (name, value) -> request.param(name, value) }
    try {
        emitter.onNext(request.execute(SuperappApiCore.apiManager).toString())
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.tryOnError(e)
    }
}
