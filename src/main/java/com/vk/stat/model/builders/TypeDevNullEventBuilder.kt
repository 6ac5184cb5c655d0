/*
 * Wraps a free-form item in an ACTION event with no screen and sends it to Stat as not important.
 * Without devNullEvent(), the event carries no action.
 */
package com.vk.stat.model.builders

import com.vk.stat.Stat
import com.vk.stat.scheme.SchemeStat

class TypeDevNullEventBuilder {
    private var item: SchemeStat.TypeDevNullItem? = null

    fun devNullEvent(item: SchemeStat.TypeDevNullItem): TypeDevNullEventBuilder {
        this.item = item
        return this
    }

    fun build() {
        val typeAction = item?.let { SchemeStat.TypeAction.create(it) }
        Stat.track(SchemeStat.EventItem(SchemeStat.EventItem.Type.ACTION, null, typeAction = typeAction), false)
    }
}
