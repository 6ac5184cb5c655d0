/*
 * Thrown with the missing class in its message when no provider exists for that class.
 */
package ru.pelraro.march.pechkin

import kotlin.reflect.KClass

class InjectException(clazz: KClass<*>) : RuntimeException("Nothing provides $clazz")
