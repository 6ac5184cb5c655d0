package ru.pelraro.ident

/**
 * Caller identification: naming the numbers that call.
 */
interface CallerIdent {
    fun isEnabled(): Boolean
}
