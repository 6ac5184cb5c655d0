/*
 * Receives the end of an auth flow: a bind token or an error.
 */
package ru.pelraro.auth.result

interface AuthCallback {
    fun onError(error: String)
    fun onSuccess(bindToken: String)
}
