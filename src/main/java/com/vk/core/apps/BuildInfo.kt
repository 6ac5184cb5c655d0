package com.vk.core.apps

object BuildInfo {
    /**
     * Auto-test builds close tips as soon as they open. This app is never built as one.
     */
    fun isAutoTestApp(): Boolean = false
}
