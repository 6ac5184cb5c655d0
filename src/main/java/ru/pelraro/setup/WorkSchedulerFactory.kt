/*
 * Creates the app's WorkScheduler. It builds a WorkManager through WorkManagerFactory with a
 * custom exception handler and wraps the result in a WorkManagerScheduler. Any failure the factory
 * passes to the handler becomes an error report that carries the current process name and id.
 */
package ru.pelraro.setup

import android.app.Application
import android.os.Process
import ru.pelraro.MailApplication
import ru.pelraro.march.internal.work.WorkManagerFactory
import ru.pelraro.march.internal.work.WorkManagerScheduler
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.internal.work.exception.WorkExceptionHandler
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.util.reporter.ReportExtras
import ru.pelraro.utils.SdkUtils

internal open class WorkSchedulerFactory : ModuleFactory<WorkScheduler>(WorkScheduler::class.java) {

    override fun create(application: MailApplication): WorkScheduler {
        val workManager = WorkManagerFactory.createWorkManager(application, WorkManagerExceptionHandler(application))
        return WorkManagerScheduler(workManager)
    }

    // Reports WorkManager initialization failures together with the current process info
    private class WorkManagerExceptionHandler(private val application: MailApplication) : WorkExceptionHandler {

        private fun processName(): String {
            // Application.getProcessName exists only from API 28 (P), so older devices report a
            // fixed placeholder instead of the name.
            return if (SdkUtils.isAtLeastP()) {
                Application.getProcessName()
            } else {
                "unknown, low sdk level"
            }
        }

        /**
         * The same "WorkManagerInitializationException" string serves as both the reporter key and
         * the error name. The process name and pid are combined into a single extras set.
         */
        override fun handle(throwable: Throwable) {
            AppReporter.get(application, "WorkManagerInitializationException").sendError(
                "WorkManagerInitializationException",
                throwable,
                ReportExtras.combine(
                    ReportExtras.of("process name: ${processName()}"),
                    ReportExtras.of("process id: ${Process.myPid()}")
                )
            )
        }
    }
}
