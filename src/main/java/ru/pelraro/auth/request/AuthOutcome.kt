/*
 * Open base type for auth request outcomes, with idle and error-message cases.
 */
package ru.pelraro.auth.request

open class AuthOutcome() {
    open class Idle : AuthOutcome()
    open class Error(
            val error: String
    ) : AuthOutcome()
}
