/*
 * Gathers image cache hit-rate figures into one dev-null stat item and passes it to
 * TypeDevNullEventBuilder. setCacheHitInfo must run before build, because build reads the item
 * that setCacheHitInfo stores.
 */
package com.vk.stat.model.builders.imagecache

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.builders.TypeDevNullEventBuilder
import com.vk.stat.scheme.SchemeStat

class ImageCacheStatEventBuilder {

    /**
     * Stays unset until setCacheHitInfo runs, so calling build first throws
     * UninitializedPropertyAccessException. Each later setCacheHitInfo call replaces the stored
     * item.
     */
    private lateinit var devNullItem: SchemeStat.TypeDevNullItem

    @Suppress("EnumEntryName")
    enum class HitEventType(val value: String) {
        SCREEN("screen"),
        SESSION("session"),
    }

    fun setCacheHitInfo(
        eventType: HitEventType,
        source: String,
        hitRate: Int,
        screen: String? = null,
        cacheLoad: Int? = null,
    ): ImageCacheStatEventBuilder {
        // The event name is always IMAGE_CACHE_HIT_RATE, and screen and cacheLoad stay null when
        // the caller omits them.
        devNullItem = SchemeStat.TypeDevNullItem(
            eventName = DevNullEventKey.IMAGE_CACHE_HIT_RATE.eventName,
            hitRate = hitRate,
            eventType = eventType.value,
            source = source,
            cacheLoad = cacheLoad,
            screen = screen
        )
        return this
    }

    fun build() {
        TypeDevNullEventBuilder().devNullEvent(devNullItem).build()
    }

}
