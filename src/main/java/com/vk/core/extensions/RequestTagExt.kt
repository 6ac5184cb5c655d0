/*
 * Writes and reads RequestTag values on OkHttp requests, keyed by each tag's class. A request
 * therefore holds at most one tag of each kind, and setting one again replaces the earlier value.
 * Readers return null or false when that tag is absent.
 */
package com.vk.core.extensions

import okhttp3.Request

fun Request.getOriginalRequest(): Request? {
    return tag(RequestTag.Original::class.java)?.request
}

fun Request.getRequestStatId(): Long? {
    return tag(RequestTag.Stat::class.java)?.id
}

/**
 * The flag tags are singleton objects, so presence alone carries the meaning.
 */
fun Request.isIgnoreExperiments(): Boolean {
    return tag(RequestTag.IgnoreExperiments::class.java) != null
}

fun Request.isLongPoll(): Boolean {
    // Tests only for presence; the timeout value is read through longPollTimeOutSec.
    return tag(RequestTag.LongPoll::class.java) != null
}

fun Request.isMusicRequest(): Boolean {
    return tag(RequestTag.MusicRequest::class.java) != null
}

fun Request.longPollTimeOutSec(): Int? {
    return tag(RequestTag.LongPoll::class.java)?.timeoutSec
}

fun Request.Builder.setIgnoreExperiments(): Request.Builder {
    return tag(RequestTag.IgnoreExperiments::class.java, RequestTag.IgnoreExperiments)
}

fun Request.Builder.setLongPollTag(timeoutSec: Int): Request.Builder {
    return tag(RequestTag.LongPoll::class.java, RequestTag.LongPoll(timeoutSec))
}

fun Request.Builder.setMusicRequest(): Request.Builder {
    return tag(RequestTag.MusicRequest::class.java, RequestTag.MusicRequest)
}

/**
 * The stored request is what getOriginalRequest later returns from any request built with this
 * builder.
 */
fun Request.Builder.setOriginalTag(request: Request): Request.Builder {
    return tag(RequestTag.Original::class.java, RequestTag.Original(request))
}

fun Request.Builder.setStatApiRequestTagId(id: Long): Request.Builder {
    return tag(RequestTag.Stat::class.java, RequestTag.Stat(id))
}
