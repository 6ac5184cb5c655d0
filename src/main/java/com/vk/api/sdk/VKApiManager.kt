package com.vk.api.sdk

import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.okhttp.OkHttpExecutor

/**
 * Runs API commands with the config and the user's credentials; the executor does the HTTP.
 */
open class VKApiManager(val config: VKApiConfig) {
    val executor = OkHttpExecutor(config)

    fun setCredentials(accessToken: String, secret: String?) = executor.setCredentials(accessToken, secret)

    @Throws(Exception::class)
    fun <T> execute(command: ApiCommand<T>): T = command.execute(this)
}
