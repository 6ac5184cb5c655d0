/*
 * Tests scheduling of the contacts export from the configuration, on a real WorkManager. The first
 * test uses the schedule the app's start made under the shipped configuration, then builds its
 * worker by class name and runs it against a stub contacts provider. The second uses a fresh
 * WorkManager on direct executors and reruns ContactsBackupSetup with each export configuration in
 * turn, checking the unique work after each. Both tests find the work by
 * ContactsBackuperImpl.WORK_ID.
 */
package ru.pelraro.setup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.work.Configuration as WorkConfiguration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.addressbook.backup.ContactsBackupApiImpl
import ru.pelraro.addressbook.backup.ContactsBackuperImpl
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.config.DefaultConfiguration
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The contacts export is scheduled, rescheduled and cancelled from the configuration, through
 * WorkSchedulerFactory's WorkManagerScheduler, on a real WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsExportScheduleTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * Set only by freshWorkManager; the first test uses the app's own WorkManager instead.
     */
    private lateinit var workManager: WorkManagerImpl

    private fun freshWorkManager() {
        // Runs all WorkManager work on the calling thread, so each schedule is visible as soon as
        // the call returns.
        val direct = Executor { it.run() }
        val configuration = WorkConfiguration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(direct), true)
        // Makes WorkManager.getInstance return this instance from now on, including in exportWork.
        WorkManagerImpl.setDelegate(workManager)
        // The app's start scheduled the export (the shipped configuration forces it): begin with none, on this WorkManager.
        app.locator.register(WorkSchedulerFactory())
        // Cancelling leaves no enqueued export to begin with.
        ContactsBackuperImpl(app).cancel()
    }

    private fun startWith(enabled: Boolean, period: Long, forced: Boolean) {
        val export = object : Configuration.ContactsExportConfig {
            override fun isEnabled() = enabled
            override fun period() = period
            override fun isForced() = forced
        }
        // Everything except the contacts export settings comes from DefaultConfiguration.
        val configuration = object : Configuration by DefaultConfiguration() {
            override fun getContactsExportConfig() = export
        }
        app.locator.register(ConfigurationProvider::class.java, ConfigurationProvider { configuration })
        // Each call reruns the setup as an app start would, under the configuration just
        // registered.
        ContactsBackupSetup().initialize(app)
    }

    @Test
    fun theStartSchedulesTheExportAndTheWorkWritesTheAddressBook() {
        // The device's address book: two contacts; their vCards come from the multi-vCard URI of both lookup keys.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val vcards = "BEGIN:VCARD\r\nFN:Carol\r\nEND:VCARD\r\nBEGIN:VCARD\r\nFN:Dave\r\nEND:VCARD\r\n"
        // The key list is joined with ':' and encoded, as in the multi-vCard URI; the stream gives
        // both cards at once.
        shadowOf(app.contentResolver).registerInputStream(
            Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_MULTI_VCARD_URI, Uri.encode("carol:dave")), vcards.byteInputStream())
        // MailApplication's start, under the shipped configuration, scheduled the export on the app's WorkManager.
        val work = exportWork().single { it.state == WorkInfo.State.ENQUEUED }
        // The stored spec gives the worker's class name.
        val spec = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())
        val direct = Executor { it.run() }
        // Direct executors keep doWork on this thread; the progress and foreground updaters fail
        // the test if the worker calls them.
        val parameters = WorkerParameters(work.id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // The default factory builds the worker from its class name, as WorkManager itself would.
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, parameters) as Worker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // The backup file holds the two vCards exactly as the provider gave them.
        assertEquals(vcards, File(app.filesDir, ContactsBackupApiImpl.BACKUP_FILE).readText())
    }

    /**
     * Answers every query with the same two lookup keys and ignores its arguments; the write
     * methods change nothing.
     */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(ContactsContract.Contacts.LOOKUP_KEY)).apply { addRow(arrayOf("carol")); addRow(arrayOf("dave")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * get() blocks until the WorkManager future for the unique work's infos completes.
     */
    private fun exportWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ContactsBackuperImpl.WORK_ID).get()

    @Test
    fun exportIsScheduledRescheduledAndCancelledByTheConfiguration() {
        freshWorkManager()
        startWith(enabled = true, period = 7, forced = false)
        // Enabled but not forced, with nothing scheduled yet, the setup schedules nothing.
        assertTrue("enabled but neither forced nor scheduled: left alone", exportWork().isEmpty())

        startWith(enabled = true, period = 7, forced = true)
        val scheduled = exportWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        val spec = workManager.workDatabase.workSpecDao().getWorkSpec(scheduled.id.toString())
        // A 7-day period is stored as 604,800,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(7), spec.intervalDuration)
        assertTrue(spec.constraints.requiresBatteryNotLow() && spec.constraints.requiresStorageNotLow())
        // A forced schedule is also logged under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("onContactExportForced") })

        startWith(enabled = true, period = 3, forced = false)
        // With work already scheduled, a changed period reschedules it even when not forced; older
        // entries may remain in another state, so only the enqueued one is taken.
        val rescheduled = exportWork().single { it.state == WorkInfo.State.ENQUEUED }
        val newSpec = workManager.workDatabase.workSpecDao().getWorkSpec(rescheduled.id.toString())
        // The new 3-day interval is 259,200,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(3), newSpec.intervalDuration)

        startWith(enabled = false, period = 3, forced = false)
        // Disabling cancels every entry of the unique work.
        assertTrue(exportWork().all { it.state == WorkInfo.State.CANCELLED })
    }
}
