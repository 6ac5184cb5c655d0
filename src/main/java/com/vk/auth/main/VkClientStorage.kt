/*
 * Keeps sign-in data in SharedPreferences as JSON strings. VkClientStorage.Preferences keeps the
 * signed-in user's profile under a single key. PreferencesUsersStore keeps the fast-login users as
 * one JSON entry per user id, plus a string set of those ids that lists them. Each change to the
 * users store reads the whole list, edits it in memory and then rewrites the whole preferences
 * file.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.superapp.api.dto.account.ProfileShortInfo
import org.json.JSONObject

/** Where the client auth keeps the signed-in user's profile. */
interface VkClientStorage {
    fun saveProfileInfo(profileInfo: ProfileShortInfo)
    fun getProfileInfo(): ProfileShortInfo?

    /** Keeps it in the app's preferences. */
    class Preferences(context: Context) : VkClientStorage {
        // A private preferences file of its own, separate from the users store's file.
        private val prefs = context.getSharedPreferences("vk_client_auth", Context.MODE_PRIVATE)

        override fun saveProfileInfo(profileInfo: ProfileShortInfo) {
            // putOpt skips null values, so an absent photo, phone or e-mail is simply missing from
            // the JSON.
            val json = JSONObject().put("full_name", profileInfo.fullName).putOpt("photo_200", profileInfo.photo200)
                .putOpt("phone", profileInfo.phone).putOpt("email", profileInfo.email)
            prefs.edit().putString(KEY_PROFILE, json.toString()).apply()
        }

        // Returns null when nothing was saved. optString gives "" for a missing key, which is
        // mapped back to null, so a saved empty string also reads back as null. full_name is read
        // with getString, which throws JSONException when the key is absent.
        override fun getProfileInfo() = prefs.getString(KEY_PROFILE, null)?.let(::JSONObject)?.let {
            ProfileShortInfo(it.getString("full_name"), it.optString("photo_200").ifEmpty { null },
                it.optString("phone").ifEmpty { null }, it.optString("email").ifEmpty { null })
        }

        private companion object {
            const val KEY_PROFILE = "profile"
        }
    }
}

/** The saved users for fast login, in the app's preferences. */
class PreferencesUsersStore(context: Context) : UsersStore {
    private val prefs = context.getSharedPreferences("vk_auth_users", Context.MODE_PRIVATE)

    /**
     * An id listed in the set but with no stored string is skipped. The result is sorted newest
     * login first and is mutable, so callers can edit it before writing it back.
     */
    private fun read(): MutableList<UsersStore.UserEntry> = prefs.getStringSet(KEY_IDS, emptySet())!!.mapNotNull { id ->
        prefs.getString(id, null)?.let(::JSONObject)?.let {
            UsersStore.UserEntry(it.getInt("id"), it.getString("name"), it.optString("avatar").ifEmpty { null },
                it.getString("token"), it.getBoolean("logged_in"), it.getLong("time"))
        }
    }.sortedByDescending { it.lastLogInTimeStamp }.toMutableList()

    private fun write(users: List<UsersStore.UserEntry>): Boolean {
        // clear() wipes the whole file in the same edit, so only the users passed in survive, each
        // stored under its id as text.
        val editor = prefs.edit().clear().putStringSet(KEY_IDS, users.map { it.userId.toString() }.toSet())
        users.forEach {
            editor.putString(it.userId.toString(), JSONObject().put("id", it.userId).put("name", it.name).putOpt("avatar", it.avatar)
                .put("token", it.exchangeToken).put("logged_in", it.loggedIn).put("time", it.lastLogInTimeStamp).toString())
        }
        // commit writes synchronously and returns whether it succeeded; every store method below
        // returns this result.
        return editor.commit()
    }

    override fun loadUsersSync(context: Context): List<UsersStore.UserEntry> = read()

    /**
     * Drops any entry with the same id, then adds one marked logged in with the current time.
     * Saving user 5 twice leaves a single entry carrying the later time.
     */
    override fun save(context: Context, userId: Int, name: String, avatar: String?, exchangeToken: String) =
        write(read().filter { it.userId != userId } + UsersStore.UserEntry(userId, name, avatar, exchangeToken, true, System.currentTimeMillis()))

    override fun update(context: Context, userId: Int, name: String, avatar: String?, exchangeToken: String): Boolean {
        val users = read()
        // An unknown user gives false and nothing is written.
        val index = users.indexOfFirst { it.userId == userId }.takeIf { it >= 0 } ?: return false
        val old = users[index]
        // Keeps the stored login flag and time; only the name, avatar and token change.
        users[index] = UsersStore.UserEntry(userId, name, avatar, exchangeToken, old.loggedIn, old.lastLogInTimeStamp)
        return write(users)
    }

    override fun delete(context: Context, userId: Int): Boolean {
        val users = read()
        // && short-circuits: when no entry matched, it returns false without writing.
        return users.removeAll { it.userId == userId } && write(users)
    }

    override fun delete(context: Context, timeDeleteBefore: Long): Boolean {
        val users = read()
        // Removes the entries whose last login is strictly earlier than the cutoff; an entry
        // exactly at the cutoff stays.
        return users.removeAll { it.lastLogInTimeStamp < timeDeleteBefore } && write(users)
    }

    override fun onLogout(context: Context, userId: Int): Boolean {
        val users = read()
        val index = users.indexOfFirst { it.userId == userId }.takeIf { it >= 0 } ?: return false
        val old = users[index]
        // The entry and its token are kept and only marked logged out, so the user still appears
        // in the list.
        users[index] = UsersStore.UserEntry(userId, old.name, old.avatar, old.exchangeToken, false, old.lastLogInTimeStamp)
        return write(users)
    }

    private companion object {
        const val KEY_IDS = "ids"
    }
}
