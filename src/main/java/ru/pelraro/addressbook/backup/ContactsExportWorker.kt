/*
 * Background work that runs the export through the ContactsBackupApi held in the Locator. A failed
 * export returns Result.retry, so WorkManager runs it again later.
 */
package ru.pelraro.addressbook.backup

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.pelraro.utils.Locator

class ContactsExportWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        val exported = Locator.locate(applicationContext, ContactsBackupApi::class.java).exportContacts()
        return if (exported) Result.success() else Result.retry()
    }
}
