/*
 * Turns one VK Run item into an action event for the MINI_APP screen and builds it through
 * ActionEventBuilder.
 */
package com.vk.stat.model.builders

import com.vk.stat.scheme.SchemeStat

class VkRunEventBuilder(
    private val vkRunItem: SchemeStat.TypeVkRunItem
) {
    /**
     * Returns Unit, so callers get no event back. Each call makes a new ActionEventBuilder from
     * the same vkRunItem.
     */
    fun build() {
        ActionEventBuilder(true)
            .apply {
                action(
                    eventScreen = SchemeStat.EventScreen.MINI_APP,
                    actionType = SchemeStat.TypeAction.create(vkRunItem)
                )
            }
            .build()
    }
}
