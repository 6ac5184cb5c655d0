package com.vk.superapp.core.api.call

import okhttp3.RequestBody

/** A form POST to a full URL (the OAuth host), with its timeout (ms, 0 = client default) and retries. */
class HttpUrlPostCall(
    val url: String,
    val timeout: Long,
    val retryCount: Int,
    private val bodyProvider: () -> RequestBody
) {
    constructor(url: String, timeout: Long, retryLimit: Int, body: RequestBody) : this(url, timeout, retryLimit, { body })

    constructor(url: String, retryCount: Int, bodyProvider: () -> RequestBody) : this(url, 0L, retryCount, bodyProvider)

    val body: RequestBody get() = bodyProvider()
}
