package ru.pelraro.portalapp

import ru.pelraro.config.ConfigurationProvider

/**
 * The portal is active while the configuration turns it on.
 */
class PortalManager(private val configurationProvider: ConfigurationProvider) {
    fun isPortalActive() = configurationProvider.configuration.isPortalEnabled
}
