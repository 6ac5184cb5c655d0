/*
 * Receives the result of an auth request: an AuthOutcome, or an error message.
 */
package ru.pelraro.auth.request

interface ResponseCallback {
    fun onResponse(response: AuthOutcome)
    fun onError(error: String)
}
