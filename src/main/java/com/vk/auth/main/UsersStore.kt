/*
 * Defines storage for saved user accounts, each keyed by an Int user id and holding a name, an
 * optional avatar, an exchange token and a logged-in flag. It also supplies a no-op
 * implementation. Every write takes an Android Context and reports success as a Boolean. DUMMY
 * loads an empty list and returns false from every write.
 */
package com.vk.auth.main

import android.content.Context

interface UsersStore {

    fun loadUsersSync(context: Context): List<UserEntry>

    fun save(
        context: Context,
        userId: Int,
        name: String,
        avatar: String?,
        exchangeToken: String
    ): Boolean

    fun update(context: Context, userId: Int, name: String, avatar: String?, exchangeToken: String): Boolean

    fun delete(context: Context, userId: Int): Boolean

    /**
     * Overloads delete with a Long time value instead of an Int user id; Kotlin picks the overload
     * by argument type.
     */
    fun delete(context: Context, timeDeleteBefore: Long): Boolean

    fun onLogout(context: Context, userId: Int): Boolean

    data class UserEntry(
        val userId: Int,
        val name: String,
        val avatar: String?,
        val exchangeToken: String,
        val loggedIn: Boolean
    ) {
        /**
         * This is declared outside the primary constructor, so the generated equals, hashCode,
         * toString and copy leave it out. Two entries that differ only in this timestamp compare
         * equal, and copy resets it to 0.
         */
        var lastLogInTimeStamp: Long = 0
            private set

        constructor(
            userId: Int,
            name: String,
            avatar: String?,
            exchangeToken: String,
            loggedIn: Boolean,
            lastLogInTimeStamp: Long
        ) : this(userId, name, avatar, exchangeToken, loggedIn) {
            this.lastLogInTimeStamp = lastLogInTimeStamp
        }
    }

    companion object {
        val DUMMY: UsersStore = object : UsersStore {
            override fun loadUsersSync(context: Context) = emptyList<UserEntry>()

            override fun save(
                context: Context,
                userId: Int,
                name: String,
                avatar: String?,
                exchangeToken: String
            ) = false

            override fun update(context: Context, userId: Int, name: String, avatar: String?, exchangeToken: String) =
                false

            override fun delete(context: Context, userId: Int) = false

            override fun delete(context: Context, timeDeleteBefore: Long) = false

            override fun onLogout(context: Context, userId: Int) = false
        }
    }
}
