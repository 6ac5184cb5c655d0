/*
 * Maps each dev-null event kind to the string stored as eventName in a SchemeStat.TypeDevNullItem,
 * which is how ImageCacheStatEventBuilder uses IMAGE_CACHE_HIT_RATE. Each entry passes a fixed
 * string, some by named argument and some by position, with the same result.
 */
package com.vk.stat.model

@Suppress("CanSealedSubClassBeObject")
enum class DevNullEventKey(val eventName: String) {
    SMALL_NET_STAT(eventName = "small_net_stat_key"),
    IN_APP_REVIEW(eventName = "in_app_review_action"),
    IMAGE_CACHE_HIT_RATE(eventName = "image_cache_hit_rate"),
    IMAGE_CACHE_HIT_DISTR(eventName = "image_cache_hit_distr"),
    APP_START_PERF_COMMON(eventName = "app_starts_perf_common"),
    APP_START_PERF_NET(eventName = "app_starts_perf_net"),
    APP_START_PERF_FTR(eventName = "app_starts_perf_ftr"),
    APP_START_PERF_TIMES(eventName = "app_starts_perf_times"),
    SSE_METRICS(eventName = "android_sse_metrics"),
    LARGE_TRANSACTION(eventName = "android_large_transaction"),
    SUPERAPPKIT_CRASHES(eventName = "superappkit_crashes"),
    PRIVATE_FILE_MIGRATOR(eventName = "private_file_migrator"),
    SUPERAPPKIT_INIT_TIME(eventName = "superappkit_init_time"),
    CONTENT_DECODE_METRICS("content_decode_metrics"),
    CONTENT_DECODE_ERROR("content_decode_error"),
    MSGPACK_DECODE_METRICS("msgpack_decode_metrics"),
    SAK_WIDGET_PERF("sak_widget_perf"),
    UTILS_SERVER_TIME_SOURCE_INFO("utils_server_time_source_info"),
    DEBUG_STAT_EMPTY_EVENTS("debug_stat_empty_events"),
    ENERGY_CONSUMPTION("energy_consumption"),
    MEMORY_LEAKS("memory_leaks"),
    BILLING_PURCHASE_RESTORATION("billing_purchase_restoration")
}
