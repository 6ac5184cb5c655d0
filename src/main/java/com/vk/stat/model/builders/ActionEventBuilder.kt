/*
 * Collects the screen and action of an ACTION event; build() sends it to Stat.track with the
 * importance given to the constructor. Calling build() before action() sends the event with a null
 * screen and a null action.
 */
package com.vk.stat.model.builders

import com.vk.stat.Stat
import com.vk.stat.scheme.SchemeStat

class ActionEventBuilder(private val important: Boolean) {
    private var eventScreen: SchemeStat.EventScreen? = null
    private var actionType: SchemeStat.TypeAction? = null

    fun action(eventScreen: SchemeStat.EventScreen, actionType: SchemeStat.TypeAction): ActionEventBuilder {
        this.eventScreen = eventScreen
        this.actionType = actionType
        return this
    }

    fun build() {
        Stat.track(SchemeStat.EventItem(SchemeStat.EventItem.Type.ACTION, eventScreen, typeAction = actionType), important)
    }
}
