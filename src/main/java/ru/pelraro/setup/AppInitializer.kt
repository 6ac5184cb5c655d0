package ru.pelraro.setup

import ru.pelraro.MailApplication

/**
 * Run by MailApplication.onCreate once the Locator holds its services and the DI graph is built.
 */
interface AppInitializer {
    fun initialize(app: MailApplication)
}
