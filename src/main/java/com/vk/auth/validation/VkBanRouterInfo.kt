/*
 * Carries ban details and an optional modified user between screens as a serializable object.
 * serializeTo and CREATOR must handle the fields in the same order.
 */
package com.vk.auth.validation

import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.core.serialize.Serializer
import com.vk.superapp.core.api.models.BanInfo

internal data class VkBanRouterInfo(
    val banInfo: BanInfo,
    val modifiedUser: VkFastLoginModifiedUser?
) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        // Written in the order banInfo, then modifiedUser; createFromSerializer reads them back in
        // that order.
        s.writeParcelable(banInfo)
        s.writeParcelable(modifiedUser)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkBanRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkBanRouterInfo {
                return VkBanRouterInfo(
                    banInfo = s.readParcelable<BanInfo>(BanInfo::class.java.classLoader) as BanInfo,
                    modifiedUser = s.readParcelable<VkFastLoginModifiedUser>(VkFastLoginModifiedUser::class.java.classLoader) as VkFastLoginModifiedUser?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkBanRouterInfo>(size)
        }
    }
}
