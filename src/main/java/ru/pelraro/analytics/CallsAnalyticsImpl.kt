/*
 * Stores the MailAnalytics passed in; it has no other members.
 */
package ru.pelraro.analytics

class CallsAnalyticsImpl(val analytics: MailAnalytics)
