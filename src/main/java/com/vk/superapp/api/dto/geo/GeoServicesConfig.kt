package com.vk.superapp.api.dto.geo

/** Which geo-services host the geo requests go to. */
object GeoServicesConfig {
    enum class Host(val domain: String) { PRODUCTION("geo.vk.com"), TEST("geo-test.vk.com") }

    @Volatile
    var host: Host = Host.PRODUCTION
}
