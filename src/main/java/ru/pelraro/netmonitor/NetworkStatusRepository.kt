/*
 * Holds a context and a PortalLogger as read-only properties, with no methods.
 */
package ru.pelraro.netmonitor

import android.content.Context
import ru.pelraro.portal.app.adapter.logger.PortalLogger

class NetworkStatusRepository(val context: Context, val logger: PortalLogger)
