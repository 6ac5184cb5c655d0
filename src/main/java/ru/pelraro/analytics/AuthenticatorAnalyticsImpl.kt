/*
 * Implements AuthAnalyticsEvents and keeps the MailAnalytics it was given.
 */
package ru.pelraro.analytics

import ru.pelraro.auth.AuthAnalyticsEvents

class AuthenticatorAnalyticsImpl(val analytics: MailAnalytics) : AuthAnalyticsEvents
