package com.vk.core.extensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = apply { compositeDisposable.add(this) }

/** True while the subscription runs (not null and not disposed). */
val Disposable?.isAlive: Boolean
    get() = this != null && !isDisposed
