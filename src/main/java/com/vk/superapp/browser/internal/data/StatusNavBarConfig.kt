package com.vk.superapp.browser.internal.data

/** The status bar style ("light", "dark") a mini app asked for. */
data class StatusNavBarConfig(val statusBarStyle: String? = null)
