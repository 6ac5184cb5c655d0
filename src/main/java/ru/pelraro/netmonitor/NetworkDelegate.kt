/*
 * Holds a context and the portal's ThreeConfig, and declares no methods.
 */
package ru.pelraro.netmonitor

import android.content.Context
import ru.pelraro.portalapp.host.bindings.PortalConfig

class NetworkDelegate(val context: Context, val config: PortalConfig.ThreeConfig)
