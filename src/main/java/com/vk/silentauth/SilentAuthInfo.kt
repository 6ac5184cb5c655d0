package com.vk.silentauth

import com.vk.core.serialize.Serializer

/**
 * A user another app (or this app's saved list) can sign in without a password: by the silent
 * [token] with its [uuid] (valid for [expireTime] s), or by an [exchangeToken]; [externalAuth]
 * names the outside service the user came from.
 */
data class SilentAuthInfo(
    val userId: Int,
    val uuid: String,
    val token: String,
    val expireTime: Int,
    val firstName: String?,
    val lastName: String?,
    val photo50: String?,
    val photo100: String?,
    val photo200: String?,
    val phone: String?,
    val externalAuth: String?,
    val exchangeToken: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeInt(userId)
        listOf(uuid, token).forEach(s::writeString)
        s.writeInt(expireTime)
        listOf(firstName, lastName, photo50, photo100, photo200, phone, externalAuth, exchangeToken).forEach(s::writeString)
    }

    companion object {
        /** A saved user of this app: [name] and [avatar] as shown, signed in by [exchangeToken]. */
        fun createForExchangeUser(userId: Int, exchangeToken: String, name: String, avatar: String?) =
            SilentAuthInfo(userId, "", "", 0, name, null, null, null, avatar, null, null, exchangeToken)

        @JvmField
        val CREATOR = Serializer.creator { s ->
            SilentAuthInfo(s.readInt(), s.readString()!!, s.readString()!!, s.readInt(), s.readString(), s.readString(),
                s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readString())
        }
    }
}

object SilentAuthInfoUtils {
    /** The user a silent token of the OAuth host names (its owner is known only by name, phone and photos). */
    fun createSilentAuthInfo(
        token: String,
        uuid: String,
        expireTime: Int,
        externalAuth: String?,
        phone: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        photo50: String? = null,
        photo100: String? = null,
        photo200: String? = null
    ) = SilentAuthInfo(0, uuid, token, expireTime, firstName, lastName, photo50, photo100, photo200, phone, externalAuth, null)
}
