/*
 * Property delegate holding an end time in epoch milliseconds. Its initial value is the earlier of
 * 31 days after the start delegate's default, and the end of the day two days before today in a
 * fixed year.
 */
package com.vk.superapp.vkrun.delegates

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ToTimeRangeDelegate : ReadWriteProperty<Any?, Long> {

    /**
     * This is declared above toTimeMillis because initializers run in order, and initialToTime
     * reads it.
     */
    private val fromTimeForMassiveStepsSync: Long by FromTimeRangeDelegate()
    private var toTimeMillis: Long = initialToTime()

    private fun initialToTime(): Long {
        val fromTimeMillis = fromTimeForMassiveStepsSync
        val now = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.YEAR, 2021)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
            // The year is fixed first and two days are then subtracted, so add carries any move
            // across a month or year boundary.
            add(Calendar.DATE, -2)
        }.timeInMillis
        // 31 days is 2,678,400,000 ms, so the window end is from + 2,678,399,999, the last
        // millisecond of the 31st day.
        val sixtyDaysFromFirstTime = fromTimeMillis +
            TimeUnit.MILLISECONDS.convert(31, TimeUnit.DAYS) -
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.MILLISECONDS)

        return if (sixtyDaysFromFirstTime < now) {
            sixtyDaysFromFirstTime
        } else {
            now
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return toTimeMillis
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        this.toTimeMillis = value
    }
}
