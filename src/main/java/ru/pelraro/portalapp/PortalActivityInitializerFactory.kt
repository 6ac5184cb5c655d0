/*
 * Builds a PortalActivityInitializer from the application, the suggest flag, the portal's storage
 * bindings, bindings and config, the search dependencies, a logger and a network monitor, passing
 * them on unchanged and in the same order.
 */
package ru.pelraro.portalapp

import ru.pelraro.MailApplication
import ru.pelraro.netmonitor.NetworkMonitor
import ru.pelraro.portal.app.adapter.logger.PortalLogger
import ru.pelraro.portal.kit.search.SingleSearchDependencies
import ru.pelraro.portalapp.host.bindings.PortalBindings
import ru.pelraro.portalapp.host.bindings.PortalConfig
import ru.pelraro.portalapp.host.bindings.PortalStorageBindings

class PortalActivityInitializerFactory {
    /**
     * Holds no state, so each call constructs a fresh initializer.
     */
    fun create(
        application: MailApplication,
        isSuggestsEnabled: Boolean,
        storageBindings: PortalStorageBindings,
        bindings: PortalBindings,
        config: PortalConfig,
        searchDependencies: SingleSearchDependencies,
        logger: PortalLogger,
        networkMonitor: NetworkMonitor
    ) = PortalActivityInitializer(
        application, isSuggestsEnabled, storageBindings, bindings, config, searchDependencies, logger, networkMonitor
    )
}
