package ru.pelraro.portalapp.host.bindings

/**
 * The app's environment as the portal sees it.
 */
interface PortalBindings
