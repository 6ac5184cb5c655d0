package ru.pelraro.utils

/**
 * Casts to the class, or fails saying what was expected.
 */
fun <F, T> checkedCastTo(from: F?, cls: Class<T>): T {
    if (!cls.isInstance(from)) throw IllegalStateException("$from must be a ${cls.name}")
    return cls.cast(from)
}
