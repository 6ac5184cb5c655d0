/*
 * Closed set of auth results that are also AuthOutcome values: either a failure carrying a
 * message, or a success carrying three tokens, the VK id, an account list and two account counts.
 */
package ru.pelraro.auth.request

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed class AuthResult2(): AuthOutcome() {
    class Failure(
            val error: String
    ) : AuthResult2()

    class Success(
            val silentToken: String,
            val mailToken: String,
            val vkToken: String,
            val vkId: String,
            val accounts: ArrayList<Account>,
            val maxAccounts: Int,
            val accountCount: Int
    ) : AuthResult2()
}
