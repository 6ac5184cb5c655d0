/*
 * Supplies silent-auth entries from the users saved in the given UsersStore, turning each stored
 * user into an exchange-user SilentAuthInfo with its id, exchange token, name and avatar.
 */
package com.vk.auth.internal

import android.content.Context
import com.vk.auth.main.UsersStore
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.SilentAuthInfoProvider

internal class VkExchangeUsersProvider(
    context: Context,
    private val usersStore: UsersStore
) : SilentAuthInfoProvider {
    private val appContext = context.applicationContext

    /**
     * The timeout is ignored: users are loaded synchronously and returned in store order, and an
     * empty store yields an empty list.
     */
    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        val users = usersStore.loadUsersSync(appContext).map {
            SilentAuthInfo.createForExchangeUser(it.userId, it.exchangeToken, it.name, it.avatar)
        }
        return users
    }
    override fun setAppId(appId: Int) = Unit
    override fun setApiVersion(apiVersion: String) = Unit
}
