/*
 * Registers the contacts backup API and the export factory in the app Locator, then waits for
 * configuration to load before deciding what to do with the scheduled contacts export. The same
 * factory instance that is registered is later used to create the backuper, so the locator and the
 * export scheduler share it.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.addressbook.backup.ContactsBackupApi
import ru.pelraro.addressbook.backup.ContactsBackupApiImpl
import ru.pelraro.addressbook.backup.ContactsBackuper
import ru.pelraro.addressbook.backup.ContactsExportFactory
import ru.pelraro.addressbook.backup.ContactsExportFactoryImpl
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationLoadState
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.utils.Locator

internal class ContactsBackupSetup : AppInitializer {

    private fun exportContacts(factory: ContactsExportFactoryImpl, app: MailApplication) {
        ContactsExportScheduler(
            factory.create(),
            MailAppDependencies.analytics(app)
        ).applyConfig(ConfigurationProvider.from(app).configuration.contactsExportConfig)
    }

    override fun initialize(app: MailApplication) {
        val locator = Locator.from(app)
        locator.register(ContactsBackupApi::class.java, ContactsBackupApiImpl(app))

        val factory = ContactsExportFactoryImpl(app)
        locator.register(ContactsExportFactory::class.java, factory)
        // Deferred until configuration has loaded, because exportContacts reads
        // contactsExportConfig from the configuration.
        ConfigurationLoadState.from(app).runWhenLoaded(Runnable {
            exportContacts(factory, app)
        })
    }

    /**
     * Holds no state of its own; every decision is made from the backuper's current schedule and
     * the passed config.
     */
    internal class ContactsExportScheduler(private val backuper: ContactsBackuper, private val analytics: MailAppAnalytics) {

        // Cancels, reschedules or forces the contacts export according to the config
        fun applyConfig(config: Configuration.ContactsExportConfig) {
            // Branches are checked in order and the first match wins: a disabled config cancels
            // even a scheduled export, and a scheduled export is never forced. If the export is
            // enabled, not scheduled and not forced, nothing happens.
            when {
                !config.isEnabled() -> backuper.cancel()
                backuper.isScheduled() -> {
                    val contactsExport = backuper.period()
                    // Reschedules only on a period mismatch: a stored period of 7 against a config
                    // period of 1 calls reschedule(), while equal periods leave the schedule
                    // untouched.
                    if (contactsExport != config.period() ) {
                        backuper.reschedule()
                    }
                }
                config.isForced() -> {
                    backuper.schedule()
                    // The forced-export analytics event is sent only on this path, after
                    // schedule() has been called.
                    analytics.onContactExportForced()
                }
            }
        }

    }
}
