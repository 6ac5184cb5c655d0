/*
 * A logger creates named child loggers through createLogger.
 */
package ru.pelraro.util.log

interface Logger {
    fun createLogger(name: String): Logger
}
