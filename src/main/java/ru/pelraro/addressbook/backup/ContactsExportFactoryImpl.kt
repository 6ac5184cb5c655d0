/*
 * Each create call returns a new ContactsBackuperImpl on the given application.
 */
package ru.pelraro.addressbook.backup

import ru.pelraro.MailApplication

class ContactsExportFactoryImpl(private val application: MailApplication) : ContactsExportFactory {
    override fun create(): ContactsBackuper = ContactsBackuperImpl(application)
}
