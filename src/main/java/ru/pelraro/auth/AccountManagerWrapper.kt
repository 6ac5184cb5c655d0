/*
 * A thin pass-through over the platform AccountManager. Each member forwards one call to the
 * manager obtained at construction, with no checks or caching of its own.
 */
package ru.pelraro.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

/**
 * The app's way to the system accounts and their tokens.
 */
class AccountManagerWrapper(context: Context?) {
    private val accountManager = AccountManager.get(context)

    /**
     * This is read on each access, so it includes accounts added after construction.
     */
    val accounts: Array<Account>
        get() = accountManager.accounts

    /**
     * False when the account already exists or the platform could not add it.
     */
    fun addAccountExplicitly(account: Account, password: String?, userData: Bundle): Boolean =
        accountManager.addAccountExplicitly(account, password, userData)

    fun setUserData(account: Account, key: String, value: String) {
        accountManager.setUserData(account, key, value)
    }

    fun getUserData(account: Account, key: String): String? = accountManager.getUserData(account, key)

    fun setAuthToken(account: Account, authTokenType: String, authToken: String) {
        accountManager.setAuthToken(account, authTokenType, authToken)
    }

    /**
     * Returns the cached token or null, without asking the authenticator for a new one.
     */
    fun peekAuthToken(account: Account, authTokenType: String): String? =
        accountManager.peekAuthToken(account, authTokenType)
}
