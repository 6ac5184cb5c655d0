package com.vk.superapp.api.dto.auth

import com.vk.core.serialize.Serializer

/** The login (and password, when the user typed one) a sign-in was made with. */
data class VkAuthCredentials(val username: String, val password: String?) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        s.writeString(username)
        s.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR = Serializer.creator { VkAuthCredentials(it.readString()!!, it.readString()) }
    }
}
