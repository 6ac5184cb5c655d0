package com.vk.superapp.api.core

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL

object SuperappApiCore {
    /**
     * The bytes at [url] (http(s), file, ...), read on the io scheduler.
     */
    fun loadFromUrl(url: String): Observable<ByteArray> =
        Observable.fromCallable { URL(url).openStream().use { it.readBytes() } }.subscribeOn(Schedulers.io())
}
