package ru.pelraro.portal.app.adapter.navigation

/**
 * Opens what the portal asks for.
 */
interface PortalNavigator
