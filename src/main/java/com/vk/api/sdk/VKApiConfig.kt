package com.vk.api.sdk

/**
 * Settings shared by every API call: the app, the API version and language, the device ids and
 * the API host (requests go to https://[apiHost]/method/...), who answers captcha and validation
 * requests, and where the SDK keeps small values.
 */
data class VKApiConfig @JvmOverloads constructor(
    val appId: Int,
    val version: String = DEFAULT_API_VERSION,
    val lang: String = DEFAULT_LANGUAGE,
    val deviceId: Lazy<String> = lazyOf(""),
    val externalDeviceId: Lazy<String?> = lazyOf(null),
    val clientSecret: String = "",
    val apiHost: String = DEFAULT_API_DOMAIN,
    val validationHandler: VKApiValidationHandler? = null,
    val keyValueStorage: VKKeyValueStorage = VKKeyValueStorage()
) {
    companion object {
        const val DEFAULT_API_VERSION = "5.131"
        const val DEFAULT_LANGUAGE = "ru"
        const val DEFAULT_API_DOMAIN = "api.vk.com"
    }
}
