package com.vk.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Hands published events to every current subscriber of [events]. */
class RxBus<T : Any> {
    private val subject = PublishSubject.create<T>().toSerialized()

    val events: Observable<T> get() = subject

    fun publishEvent(event: T) = subject.onNext(event)
}
