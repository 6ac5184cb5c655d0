/*
 * Property delegate holding a start time in epoch milliseconds. It begins at a fixed calendar day
 * at local midnight and can later be overwritten by the owner.
 */
package com.vk.superapp.vkrun.delegates

import java.util.Calendar
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class FromTimeRangeDelegate : ReadWriteProperty<Any?, Long> {

    private var fromTimeMillis: Long = initialFromTime()

    private fun initialFromTime(): Long {
        // Only the current time zone carries over from now, because every date and time field is
        // then set explicitly.
        return Calendar.getInstance().apply {
            time = Date()
            set(Calendar.YEAR, 2021)
            set(Calendar.MONTH, Calendar.MAY)
            set(Calendar.DATE, 19)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return fromTimeMillis
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        this.fromTimeMillis = value
    }
}
