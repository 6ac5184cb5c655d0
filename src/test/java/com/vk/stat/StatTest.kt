/*
 * Checks when the Stat pipeline hands built events to its sender, and how SchemeStatJson merges
 * event strings. The VkRunEventBuilder event goes out at once. Image-cache events wait for the
 * 30-second send period, and each later period sends what has built up since.
 */
package com.vk.stat

import com.vk.stat.model.builders.VkRunEventBuilder
import com.vk.stat.model.builders.imagecache.ImageCacheStatEventBuilder
import com.vk.stat.scheme.SchemeStat
import com.vk.stat.scheme.SchemeStatJson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatTest {
    @Test
    fun builtEventsReachTheSenderImportantAtOnceOthersEveryPeriodAgainAndAgain() {
        Stat.init()
        statSentDuring(30_000) // what earlier tests left
        // statSentDuring(0) advances no time, so the event must arrive as one batch of one event
        // straight from build.
        val vkRun = statSentDuring(0) { VkRunEventBuilder(SchemeStat.TypeVkRunItem()).build() }.single().single()
        assertEquals("ACTION", vkRun["type"].asString)
        assertEquals("MINI_APP", vkRun["screen"].asString)
        assertEquals(true, vkRun["typeAction"].asJsonObject.has("typeVkRunItem"))

        assertEquals(0, statSentDuring(29_000) {
            ImageCacheStatEventBuilder()
                .setCacheHitInfo(ImageCacheStatEventBuilder.HitEventType.SESSION, "x".repeat(300), 80, cacheLoad = 5)
                .build()
        }.size)
        // The last second of the period brings the image-cache event as one batch.
        val hit = statSentDuring(1_000).single().single()["typeAction"].asJsonObject["typeDevNullItem"].asJsonObject
        assertEquals("image_cache_hit_rate", hit["eventName"].asString)
        assertEquals("session", hit["eventType"].asString)
        assertEquals(80, hit["hitRate"].asInt)
        // The 300-character source is cut to 256 characters.
        assertEquals(256, hit["source"].asString.length)

        ImageCacheStatEventBuilder().setCacheHitInfo(ImageCacheStatEventBuilder.HitEventType.SCREEN, "feed", 10).build()
        // A later period sends the next event, here with eventType "screen".
        assertEquals("screen", statSentDuring(30_000).single().single()["typeAction"]
            .asJsonObject["typeDevNullItem"].asJsonObject["eventType"].asString)
    }

    @Test
    fun eventStringsMergeIntoOneFlatArrayAndWhatIsNoEventIsDropped() {
        // An array string is flattened into the result, and "5", which is no object, is left out.
        val merged = SchemeStatJson.toJsonArray(arrayListOf("{\"a\":1}", "[{\"b\":2},{\"c\":[3]}]", "5"))
        assertEquals("[{\"a\":1},{\"b\":2},{\"c\":[3]}]", merged)
    }
}
