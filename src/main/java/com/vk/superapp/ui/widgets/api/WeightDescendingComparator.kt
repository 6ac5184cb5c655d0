/*
 * Orders widgets by settings weight from highest to lowest, casting both arguments to
 * SuperAppWidget.
 */
package com.vk.superapp.ui.widgets.api

import com.vk.superapp.ui.widgets.SuperAppWidget

internal class WeightDescendingComparator<T> : Comparator<T> {

    override fun compare(o1: T?, o2: T?): Int {
        return compareValues((o2 as SuperAppWidget).settings.weight, (o1 as SuperAppWidget).settings.weight)
    }
}
