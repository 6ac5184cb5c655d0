package ru.pelraro.march.internal.work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import ru.pelraro.march.internal.work.exception.WorkExceptionHandler

/**
 * The app starts WorkManager itself (no start-up provider in the manifest): the first call
 * initializes it with a configuration that hands initialization failures to the handler, later
 * calls get the instance already there.
 */
object WorkManagerFactory {

    @Synchronized
    fun createWorkManager(context: Context, exceptionHandler: WorkExceptionHandler): WorkManager {
        try {
            return WorkManager.getInstance(context)
        } catch (notInitialized: IllegalStateException) {
            val configuration = Configuration.Builder()
                .setInitializationExceptionHandler { exceptionHandler.handle(it) }
                .build()
            WorkManager.initialize(context, configuration)
        }
        return WorkManager.getInstance(context)
    }
}
