/*
 * Carries an access token, optional credentials and an optional modified user between screens as a
 * serializable object. Reading must follow the write order exactly.
 */
package com.vk.auth.validation

import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthCredentials

internal data class VkPassportRouterInfo(
    val accessToken: String,
    val credentials: VkAuthCredentials?,
    val modifiedUser: VkFastLoginModifiedUser?
) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        // Field order is token, credentials, user. createFromSerializer depends on this sequence.
        s.writeString(accessToken)
        s.writeParcelable(credentials)
        s.writeParcelable(modifiedUser)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkPassportRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkPassportRouterInfo {
                return VkPassportRouterInfo(
                    accessToken = s.readString()!!,
                    credentials = s.readParcelable<VkAuthCredentials>(VkAuthCredentials::class.java.classLoader) as VkAuthCredentials?,
                    modifiedUser = s.readParcelable<VkFastLoginModifiedUser>(VkFastLoginModifiedUser::class.java.classLoader) as VkFastLoginModifiedUser?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkPassportRouterInfo>(size)
        }
    }
}
