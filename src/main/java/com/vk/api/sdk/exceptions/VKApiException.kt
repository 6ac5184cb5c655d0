package com.vk.api.sdk.exceptions

/** A call that failed without an API error answer: an unreadable or incomplete response. */
open class VKApiException(message: String?, cause: Throwable? = null) : Exception(message, cause)
