package com.vk.api.sdk

import java.util.concurrent.ConcurrentHashMap

/** Small string values the SDK keeps for the app's run. */
open class VKKeyValueStorage {
    private val values = ConcurrentHashMap<String, String>()

    open fun get(key: String): String? = values[key]

    open fun put(key: String, value: String) {
        values[key] = value
    }
}
