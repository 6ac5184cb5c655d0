/*
 * Result type whose Success exposes only vkToken and vkId, while token and accounts stay private.
 */
package ru.pelraro.auth.result

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed class AuthResult3 {
    class Success(private val token: String, val vkToken: String, val vkId: String, private val accounts: List<Account>) : AuthResult3()
    class Error(val error: String) : AuthResult3()
}
