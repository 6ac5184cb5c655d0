package com.vk.core.extensions

import okhttp3.Request

/**
 * Object we attach to support flags and additional meta-data of each [Request]
 */
sealed class RequestTag {
    /**
     * OkHttp keys tags by class, so a request holds one tag of each subtype.
     */
    data class Original(val request: Request) : RequestTag()
    data class Stat(val id: Long) : RequestTag()
    data class LongPoll(val timeoutSec: Int) : RequestTag()
    object MusicRequest : RequestTag()
    object IgnoreExperiments : RequestTag()
}
