package ru.pelraro.setup

import ru.pelraro.MailApplication

/**
 * Builds one Locator service; MailApplication registers it under [clazz] and creates it on the
 * first lookup.
 */
abstract class ModuleFactory<T>(val clazz: Class<T>) {
    abstract fun create(application: MailApplication): T
}
