/*
 * Exports every device contact into one vCard file in app storage. It reads each contact's lookup
 * key and joins the keys with ':'. It then copies the multi-vCard stream for those keys into
 * contacts_backup.vcf, overwriting the file's earlier contents.
 */
package ru.pelraro.addressbook.backup

import android.net.Uri
import android.provider.ContactsContract
import ru.pelraro.MailApplication
import java.io.File

class ContactsBackupApiImpl(private val application: MailApplication) : ContactsBackupApi {

    override fun exportContacts(): Boolean {
        val resolver = application.contentResolver
        // A null cursor means the query failed, so the export reports false.
        val keys = resolver.query(
            ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.LOOKUP_KEY), null, null, null
        )?.use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }
            ?: return false
        val target = File(application.filesDir, BACKUP_FILE)
        // With no contacts, the file is emptied and the export still counts as done.
        if (keys.isEmpty()) {
            target.writeText("")
            return true
        }
        // Uri.encode keeps the joined keys, e.g. "k1:k2", inside one path segment.
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_MULTI_VCARD_URI, Uri.encode(keys.joinToString(":")))
        val input = resolver.openInputStream(uri) ?: return false
        input.use { vcards -> target.outputStream().use { vcards.copyTo(it) } }
        return true
    }

    companion object {
        const val BACKUP_FILE = "contacts_backup.vcf"
    }
}
