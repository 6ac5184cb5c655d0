package com.vk.superapp.analytics

/**
 * The SDK's analytics: the MyTracker id, whether the SDK starts the app's analytics bridge
 * itself, and whether analytics is off.
 */
data class MyTrackerAnalyticsConfig(
    val myTrackerId: String? = null,
    val shouldInitMyTracker: Boolean = true,
    val disableAnalytics: Boolean = false
)
