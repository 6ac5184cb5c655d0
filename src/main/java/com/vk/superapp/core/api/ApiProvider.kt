package com.vk.superapp.core.api

import com.vk.api.sdk.VKApiManager

/** Where the superapp SDK takes its API manager from. */
sealed class ApiProvider {
    abstract val manager: VKApiManager

    /** The manager is read on each use, so a replaced one is picked up. */
    class Manager(private val provider: () -> VKApiManager) : ApiProvider() {
        override val manager: VKApiManager get() = provider()
    }
}
