package ru.pelraro.setup

import androidx.work.Configuration as WorkConfiguration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.addressbook.backup.ContactsBackuperImpl
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.config.DefaultConfiguration
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * J2: the contacts export is scheduled, rescheduled and cancelled from the configuration, through
 * WorkSchedulerFactory's WorkManagerScheduler, on a real WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsExportScheduleTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun freshWorkManager() {
        val direct = Executor { it.run() }
        val configuration = WorkConfiguration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(direct), true)
        WorkManagerImpl.setDelegate(workManager)
    }

    private fun startWith(enabled: Boolean, period: Long, forced: Boolean) {
        val export = object : Configuration.ContactsExportConfig {
            override fun isEnabled() = enabled
            override fun period() = period
            override fun isForced() = forced
        }
        val configuration = object : Configuration by DefaultConfiguration() {
            override fun getContactsExportConfig() = export
        }
        app.locator.register(ConfigurationProvider::class.java, ConfigurationProvider { configuration })
        ContactsBackupSetup().initialize(app)
    }

    private fun exportWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ContactsBackuperImpl.WORK_ID).get()

    @Test
    fun exportIsScheduledRescheduledAndCancelledByTheConfiguration() {
        startWith(enabled = true, period = 7, forced = false)
        assertTrue("enabled but neither forced nor scheduled: left alone", exportWork().isEmpty())

        startWith(enabled = true, period = 7, forced = true)
        val scheduled = exportWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        val spec = workManager.workDatabase.workSpecDao().getWorkSpec(scheduled.id.toString())
        assertEquals(TimeUnit.DAYS.toMillis(7), spec.intervalDuration)
        assertTrue(spec.constraints.requiresBatteryNotLow() && spec.constraints.requiresStorageNotLow())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("onContactExportForced") })

        startWith(enabled = true, period = 3, forced = false)
        val rescheduled = exportWork().single { it.state == WorkInfo.State.ENQUEUED }
        val newSpec = workManager.workDatabase.workSpecDao().getWorkSpec(rescheduled.id.toString())
        assertEquals(TimeUnit.DAYS.toMillis(3), newSpec.intervalDuration)

        startWith(enabled = false, period = 3, forced = false)
        assertTrue(exportWork().all { it.state == WorkInfo.State.CANCELLED })
    }
}
