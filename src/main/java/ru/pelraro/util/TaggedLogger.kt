package ru.pelraro.util

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

/**
 * A logger writing to [log] under [tag]; its child loggers write under "tag/name".
 */
class TaggedLogger(private val tag: String, private val log: Log) : Logger {
    override fun createLogger(name: String): Logger = TaggedLogger("$tag/$name", log)
}
