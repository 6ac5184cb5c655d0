package com.vk.superapp.core.api

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.superapp.core.api.call.HttpUrlPostCall
import com.vk.superapp.core.api.chain.ChainCall
import java.io.IOException

class SuperappApiManager(config: VKApiConfig) : VKApiManager(config) {

    /** Runs [chain] for [call], trying again on a network error up to the call's retry count. */
    @Throws(Exception::class)
    fun <T> execute(call: HttpUrlPostCall, chain: ChainCall<T>): T {
        var attempt = 0
        while (true) {
            try {
                return chain.call()
            } catch (e: IOException) {
                if (++attempt > call.retryCount) throw e
            }
        }
    }
}
