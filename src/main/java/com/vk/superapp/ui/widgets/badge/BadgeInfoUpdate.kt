/*
 * Applies a partial badge change to a widget and returns either a modified copy or the widget it
 * was given. applyTo first checks that the update is meant for this widget. It then looks up the
 * inner uid among a menu widget's menus, or else among an internal scroll widget's items. Only
 * that single item gets a badge merged by mergeBadgeInfo.
 */
package com.vk.superapp.ui.widgets.badge

import com.vk.core.extensions.toArrayList
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.SuperAppWidgetMenu
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll

/**
 * Each field prefers the update, then the previous badge, then a default. For example, counter 5
 * over a previous 2 gives 5, and null over a null previous badge gives 0.
 */
private fun mergeBadgeInfo(
    update: BadgeInfoUpdate,
    prev: BadgeInfo?
) = BadgeInfo(
    promo = update.promo ?: prev?.promo ?: "",
    isNew = update.isNew ?: prev?.isNew ?: false,
    hasDot = update.hasDot ?: prev?.hasDot ?: false,
    counter = update.counter ?: prev?.counter ?: 0,
)

internal fun BadgeInfoUpdate.applyTo(widget: SuperAppWidget): SuperAppWidget {
    val newParentUid = parentUid
    val newInnerUid = innerUid

    // Check that it's our badge
    if (newInnerUid.isBlank() || (!newParentUid.isNullOrBlank() && newParentUid != widget.ids.uid)) {
        return widget
    }

    // Find in custom menu
    if (widget is SuperAppWidgetMenu) {
        // Only the first item with this uid is updated; later items with the same uid stay
        // untouched.
        val indexInCustom = widget.menus.indexOfFirst { it.uid == newInnerUid }
        if (indexInCustom >= 0) {
            // The counter tracks each element's position during map, so only the element at the
            // found index is replaced.
            var index = 0

            return widget.copy(
                payload = widget.payload.copy(
                    menus = widget.menus.map { prevMenuInfo ->
                        when (index++) {
                            indexInCustom -> prevMenuInfo.copy(
                                badgeInfo = mergeBadgeInfo(this, prevMenuInfo.badgeInfo)
                            )

                            else -> prevMenuInfo
                        }
                    }
                )
            )
        }
    }

    // Find in internal scroll
    if (widget is SuperAppWidgetInternalScroll) {
        val indexInScroll = widget.internalWidgets.indexOfFirst { it.ids.uid == newInnerUid }
        if (indexInScroll >= 0) {
            // Same position counting as the menu branch; toArrayList below turns the mapped list
            // into an ArrayList.
            var index = 0

            return widget.copy(
                payload = widget.payload.copy(
                    items = widget.internalWidgets.map { scrollItem ->
                        when (index++) {
                            indexInScroll -> scrollItem.createCopy(
                                mergeBadgeInfo(this, scrollItem.badgeInfo)
                            )

                            else -> scrollItem
                        }
                    }.toArrayList()
                )
            )
        }
    }

    return widget
}

/**
 * A badge change for the item [innerUid] of the widget [parentUid] (any widget when null); null
 * fields keep what the item has.
 */
data class BadgeInfoUpdate(
    val parentUid: String?,
    val innerUid: String,
    val promo: String?,
    val isNew: Boolean?,
    val hasDot: Boolean?,
    val counter: Int?
)
