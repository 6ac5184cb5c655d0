package ru.pelraro.addressbook.backup

/**
 * The periodic contacts export: its schedule and the period (days) it was scheduled with.
 */
interface ContactsBackuper {
    fun schedule()

    fun reschedule()

    fun cancel()

    fun isScheduled(): Boolean

    fun period(): Long
}
