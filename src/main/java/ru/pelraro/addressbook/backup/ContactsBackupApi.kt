package ru.pelraro.addressbook.backup

/**
 * Exports the device's address book.
 */
interface ContactsBackupApi {
    /** Writes every contact as a vCard to the backup file; returns false when it could not. */
    fun exportContacts(): Boolean
}
