/*
 * Loads the user's short profile and keeps the result in memory as passport data: phone, full
 * name, the photo200 URL as avatar, and email. loadData returns the cached value unless a reload
 * is asked for or nothing is cached yet. A fresh load stores its result only on success, so a
 * failed load leaves the previous cache in place.
 */
package com.vk.auth.passport

import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Single

open class VkBasePassportModel : VkPassportContract.Model {

    @Volatile
    private var cached: VkPassportContract.Data? = null

    override fun getCachedData() = cached

    /**
     * Subclasses override this to change where profile info comes from; VkPassportModel does so.
     */
    protected open fun getProfileShortInfo(): Single<ProfileShortInfo> {
        return superappApi.account.sendGetProfileShortInfo()
    }

    override fun loadData(reload: Boolean): Single<VkPassportContract.Data> {
        val cachedData = cached
        return if (reload || cachedData == null) {
            getProfileShortInfo()
                .map {
                    VkPassportContract.Data(
                        phone = it.phone,
                        fullName = it.fullName,
                        avatarUrl = it.photo200,
                        email = it.email
                    )
                }
                .doOnSuccess { cached = it }
        } else {
            Single.just(cachedData)
        }
    }
}
