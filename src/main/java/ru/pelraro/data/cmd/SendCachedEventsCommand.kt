package ru.pelraro.data.cmd

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.util.analytics.logger.CacheLogger
import ru.pelraro.util.analytics.logger.CacheSyncLogger

/**
 * Moves the events the cache logger kept to the sync logger, as a request of the arbiter.
 */
class SendCachedEventsCommand(
    private val syncLogger: CacheSyncLogger,
    private val cacheLogger: CacheLogger
) {
    fun execute(arbiter: RequestArbiter) {
        arbiter.execute(Runnable {
            cacheLogger.takeEvents().forEach { (name, params) -> syncLogger.logEvent(name, params) }
        })
    }
}
