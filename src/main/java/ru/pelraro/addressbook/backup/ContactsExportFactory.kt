/*
 * Creates the ContactsBackuper that drives the periodic contacts export.
 */
package ru.pelraro.addressbook.backup

interface ContactsExportFactory {
    fun create(): ContactsBackuper
}
