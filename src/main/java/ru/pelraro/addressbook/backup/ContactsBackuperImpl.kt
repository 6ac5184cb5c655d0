/*
 * Schedules the contacts export as periodic work under WORK_ID. The stored period doubles as the
 * scheduled flag: enqueue writes it, cancel removes it, and isScheduled only checks that it is
 * present. schedule passes KEEP and reschedule passes REPLACE as the rule for work already held
 * under WORK_ID.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.utils.Locator
import java.util.concurrent.TimeUnit

/**
 * Schedules the export as periodic work, with the configuration's period, and remembers that
 * period until the export is cancelled.
 */
class ContactsBackuperImpl(private val application: MailApplication) : ContactsBackuper {
    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun scheduler() = Locator.locate(application, WorkScheduler::class.java)

    /**
     * Reads the period from the configuration on every call, so the next schedule or reschedule
     * uses the current value.
     */
    private fun enqueue(rule: WorkRequest.ExistingWorkRule) {
        val period = ConfigurationProvider.from(application).configuration.contactsExportConfig.period()
        scheduler().enqueue(
            WorkRequest.Builder(ContactsExportWorker::class.java, WORK_ID)
                .setConstraints(WorkRequest.Constraints.NOT_LOW_BATTERY, WorkRequest.Constraints.NOT_LOW_STORAGE)
                .setPeriod(period, TimeUnit.DAYS)
                .setExistingWorkRule(rule)
                .build()
        )
        // Written only after enqueue returns, so isScheduled turns true once the work has been
        // handed over.
        preferences.edit().putLong(KEY_PERIOD, period).apply()
    }

    override fun schedule() = enqueue(WorkRequest.ExistingWorkRule.KEEP)

    override fun reschedule() = enqueue(WorkRequest.ExistingWorkRule.REPLACE)

    override fun cancel() {
        scheduler().cancel(WORK_ID)
        preferences.edit().remove(KEY_PERIOD).apply()
    }

    override fun isScheduled() = preferences.contains(KEY_PERIOD)

    /**
     * 0 when nothing is scheduled, because the key is then absent.
     */
    override fun period() = preferences.getLong(KEY_PERIOD, 0)

    companion object {
        // Shared by enqueue and cancel, so cancel removes the same work that was scheduled.
        const val WORK_ID = "contacts_export"
        private const val PREFERENCES = "contacts_export"
        private const val KEY_PERIOD = "period"
    }
}
