/*
 * Both factories return the private Value holder. It stores the latest value and notifies
 * observers on the calling thread, in the order they were added.
 */
package ru.pelraro.arch.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import ru.pelraro.observable.Observable

/**
 * Gives a view model its observable events and states: setting a value tells every observer.
 */
abstract class BaseViewModel {

    /**
     * An event holds no value until set, and setting Unit notifies its observers.
     */
    protected fun createEvent(): Observable<Unit> = Value(null)

    protected fun <T> createState(initial: T? = null): Observable<T> = Value(initial)

    private class Value<T>(private var value: T?) : Observable<T> {
        // Copy-on-write lets observers be added while setValue is iterating.
        private val observers = CopyOnWriteArrayList<Observable.Observer<T>>()

        override fun getValue(): T? = value

        override fun setValue(value: T) {
            this.value = value
            observers.forEach { it.onChanged(value) }
        }

        override fun addObserver(observer: Observable.Observer<T>) {
            observers.add(observer)
        }

        // Adapts the function into an observer, which receives only later values, not the current
        // one.
        override fun observe(consumer: Function1<T, Unit>) {
            addObserver { consumer(it) }
        }
    }
}
