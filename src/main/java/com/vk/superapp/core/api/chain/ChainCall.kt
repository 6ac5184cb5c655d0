package com.vk.superapp.core.api.chain

/** One step of a call run by SuperappApiManager.execute. */
abstract class ChainCall<T> {
    @Throws(Exception::class)
    abstract fun call(): T
}
