package ru.pelraro.portalapp

import ru.pelraro.MailApplication
import ru.pelraro.netmonitor.NetworkMonitor
import ru.pelraro.portal.app.adapter.logger.PortalLogger
import ru.pelraro.portal.kit.search.SingleSearchDependencies
import ru.pelraro.portalapp.host.bindings.PortalBindings
import ru.pelraro.portalapp.host.bindings.PortalConfig
import ru.pelraro.portalapp.host.bindings.PortalStorageBindings

/**
 * What the portal's screens are set up with.
 */
class PortalActivityInitializer(
    val application: MailApplication,
    val isSuggestsEnabled: Boolean,
    val storageBindings: PortalStorageBindings,
    val bindings: PortalBindings,
    val config: PortalConfig,
    val searchDependencies: SingleSearchDependencies,
    val logger: PortalLogger,
    val networkMonitor: NetworkMonitor
)
