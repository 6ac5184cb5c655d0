package ru.pelraro.auth

/**
 * The events of the authenticator's screens.
 */
interface AuthAnalyticsEvents
