package com.vk.superapp.bridges

import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.contract.SuperappApi

/** The SDK's API calls, each group built on the default requests. */
private object DefaultApi : SuperappApi {
    override val account = DefaultSuperappApi.Account()
    override val app = DefaultSuperappApi.App()
    override val superApp = DefaultSuperappApi.SuperApp()
    override val article = DefaultSuperappApi.Article()
    override val auth = DefaultSuperappApi.VkAuth()
}

internal val superappApi: SuperappApi = DefaultApi

/** The same as [superappApi], for callers that use the getter form. */
@JvmName("requireSuperappApi")
internal fun getSuperappApi(): SuperappApi = superappApi
