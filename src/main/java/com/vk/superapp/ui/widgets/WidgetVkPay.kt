package com.vk.superapp.ui.widgets

/**
 * A VK Pay wallet shown by a widget or a scroll item.
 */
interface WidgetVkPay {
    val balance: Long?
    val isActive: Boolean
}
