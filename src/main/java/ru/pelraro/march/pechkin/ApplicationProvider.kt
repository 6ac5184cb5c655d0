package ru.pelraro.march.pechkin

import android.app.Application

/**
 * Builds its value on the first bind and hands the same value to every later bind.
 */
abstract class ApplicationProvider<T> : Provider<T, Application>(), Binding<T> {
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun bind(app: Application): T {
        if (value === UNSET) {
            value = provide(app)
        }
        return value as T
    }

    private companion object {
        val UNSET = Any()
    }
}
