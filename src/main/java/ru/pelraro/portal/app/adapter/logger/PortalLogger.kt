/*
 * createLogger returns another PortalLogger for the name it is given.
 */
package ru.pelraro.portal.app.adapter.logger

interface PortalLogger {
    fun createLogger(name: String): PortalLogger
}
