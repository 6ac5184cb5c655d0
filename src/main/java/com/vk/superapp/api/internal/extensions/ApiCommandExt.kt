package com.vk.superapp.api.internal.extensions

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs the command on the io scheduler and delivers its one result (or error) on the main thread.
 * [callback] and [tag] are taken for the callers that pass them; they don't change the call.
 */
fun <T> ApiCommand<T>.toUiObservable(
    manager: VKApiManager = SuperappApiCore.apiManager,
    callback: Any? = null,
    tag: String? = null
): Observable<T & Any> = Observable.fromCallable<T & Any> { checkNotNull(execute(manager)) { "No result" } }
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
