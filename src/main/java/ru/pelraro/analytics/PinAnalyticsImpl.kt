/*
 * Keeps the given MailAnalytics as a read-only property and declares nothing else.
 */
package ru.pelraro.analytics

class PinAnalyticsImpl(val analytics: MailAnalytics)
