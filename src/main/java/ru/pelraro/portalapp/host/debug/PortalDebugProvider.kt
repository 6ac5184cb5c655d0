/*
 * Holds a Context and a PortalLogger, both given at construction.
 */
package ru.pelraro.portalapp.host.debug

import android.content.Context
import ru.pelraro.portal.app.adapter.logger.PortalLogger

class PortalDebugProvider(val context: Context, val logger: PortalLogger)
