/*
 * Keeps the given MailAnalytics as analytics and declares nothing else.
 */
package ru.pelraro.analytics

class CallerIdentificationAnalyticsImpl(val analytics: MailAnalytics)
