package ru.pelraro.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * The app's way to the system accounts and their tokens.
 */
class AccountManagerWrapper(context: Context?) {
    private val accountManager = AccountManager.get(context)

    fun peekAuthToken(account: Account, authTokenType: String): String? =
        accountManager.peekAuthToken(account, authTokenType)
}
