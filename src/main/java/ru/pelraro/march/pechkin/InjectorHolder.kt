/*
 * Anything that exposes an Injector through the read-only pechkin property.
 */
package ru.pelraro.march.pechkin

interface InjectorHolder {
    val pechkin: Injector
}
