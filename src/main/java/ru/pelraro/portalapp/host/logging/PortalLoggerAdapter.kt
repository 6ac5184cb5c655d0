/*
 * Adapts the app's Logger to PortalLogger; each named child logger comes back wrapped in a new
 * adapter.
 */
package ru.pelraro.portalapp.host.logging

import ru.pelraro.portal.app.adapter.logger.PortalLogger
import ru.pelraro.util.log.Logger

class PortalLoggerAdapter(private val logger: Logger) : PortalLogger {
    override fun createLogger(name: String): PortalLogger = PortalLoggerAdapter(logger.createLogger(name))
}
