package com.vk.core.util

/** A lazy value for one thread (the UI thread): no synchronisation. */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
