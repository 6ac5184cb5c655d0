/*
 * Outcomes passed to the listener's onAuthResult: a bind token for login or signup, a chosen
 * account with its silent token, or cancellation.
 */
package ru.pelraro.auth.result

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed class AuthResult {

    class LoginResult(val bindToken: String) : AuthResult()

    class SignupResult(val bindToken: String) : AuthResult()

    class AccountResult(val mailAccount: Account, val silentToken: String) : AuthResult()

    class CancelResult : AuthResult()
}
