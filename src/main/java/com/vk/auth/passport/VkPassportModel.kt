/*
 * Passport model that takes profile info from the auth library's loadUserInfo and keeps the base
 * class's caching.
 */
package com.vk.auth.passport

import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.api.dto.account.ProfileShortInfo
import io.reactivex.rxjava3.core.Single

class VkPassportModel : VkBasePassportModel() {
    override fun getProfileShortInfo(): Single<ProfileShortInfo> {
        return VkClientAuthLib.authModel.loadUserInfo()
    }
}
