package ru.pelraro.portalapp.host.bindings

/**
 * The portal's sections of the app's configuration.
 */
interface PortalConfig {
    fun threeConfig(): ThreeConfig

    interface ThreeConfig
}
