/*
 * Stores and reads a single VK account in the account manager, identified only by the name "VK".
 * The token is kept under the "ru.pelraro" auth token type and the user id under the "vk_id" user
 * data key.
 */
package ru.pelraro.auth

import android.accounts.Account
import android.content.Context
import android.os.Bundle

class VkAccounts {
    data class VKAccount(val vkToken: String, val vkId: Int)

    companion object {
        fun addVkAccount(context: Context, accessToken: String, uid: String, accountType: String) {
            val accountManager = Authenticator.getAccountManager(context)

            // Every VK account uses the fixed name "VK", which is the name findVkAccount looks up.
            val account = Account("VK", accountType)
            accountManager.addAccountExplicitly(account, null, Bundle())

            accountManager.setUserData(account, "vk_id", uid)
            accountManager.setAuthToken(account, "ru.pelraro", accessToken)
        }

        fun getVkAccount(context: Context): VKAccount? {
            val accountManager = Authenticator.getAccountManager(context)

            val account = findVkAccount(accountManager) ?: return null
            val vkToken = accountManager.peekAuthToken(account, "ru.pelraro")
            // No account, or a null or blank token, both yield null.
            if (vkToken == null || vkToken.isBlank()) return null

            // A missing or blank id becomes "0"; a non-numeric id makes toInt throw
            // NumberFormatException.
            val vkId = accountManager.getUserData(account, "vk_id")?.takeIf {
                it.isNotBlank()
            } ?: "0"

            return VKAccount(vkToken, vkId.toInt())
        }

        private fun findVkAccount(accountManager: AccountManagerWrapper): Account? {
            // Matches on name only, so the first account named "VK" is returned whatever its type.
            return accountManager.accounts.firstOrNull { it.name=="VK"}
        }
    }

}
