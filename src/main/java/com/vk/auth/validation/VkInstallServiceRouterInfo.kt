/*
 * Carries the silent-auth users and an optional source OAuth service between screens. The service
 * travels by its enum name, so serializeTo and CREATOR must match in both order and encoding.
 */
package com.vk.auth.validation

import com.vk.auth.oauth.VkOAuthService
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

internal class VkInstallServiceRouterInfo(
    val users: List<SilentAuthInfo>,
    val sourceOAuthService: VkOAuthService?
) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        s.writeParcelableList(users)
        // A null service is written as a null string. Reading restores it through safeValueOf on
        // that string.
        s.writeString(sourceOAuthService?.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkInstallServiceRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkInstallServiceRouterInfo {
                return VkInstallServiceRouterInfo(
                    users = s.readParcelableList(SilentAuthInfo::class.java.classLoader),
                    sourceOAuthService = VkOAuthService.safeValueOf(s.readString())
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkInstallServiceRouterInfo>(size)
        }
    }
}
