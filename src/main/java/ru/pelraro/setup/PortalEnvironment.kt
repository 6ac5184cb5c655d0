/*
 * Exposes a context and the portal manager to the portal as PortalBindings.
 */
package ru.pelraro.setup

import android.content.Context
import ru.pelraro.portalapp.PortalManager
import ru.pelraro.portalapp.host.bindings.PortalBindings

class PortalEnvironment(private val context: Context, private val portalManager: PortalManager) : PortalBindings
