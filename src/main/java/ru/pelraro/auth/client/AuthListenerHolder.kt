package ru.pelraro.auth.client

import ru.pelraro.auth.Analytics

/**
 * The analytics sink of the VK ID flows, set through VkAuth.setAnalytics.
 */
object AuthListenerHolder {
    var listener: Analytics? = null
        private set

    fun get(): Analytics? = listener

    fun setAnalytics(analytics: Analytics) {
        listener = analytics
    }
}
