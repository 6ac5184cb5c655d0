/*
 * Builds a T from a context C; ApplicationProvider caches the first result.
 */
package ru.pelraro.march.pechkin

abstract class Provider<T, C> {
    abstract fun provide(context: C): T
}
