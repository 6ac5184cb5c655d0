/*
 * Only holds the given MailAnalytics, exposed as analytics.
 */
package ru.pelraro.analytics

class FileManagerAnalyticsImpl(val analytics: MailAnalytics)
