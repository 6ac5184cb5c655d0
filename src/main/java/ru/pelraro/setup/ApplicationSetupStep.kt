package ru.pelraro.setup

import ru.pelraro.MailApplication

/**
 * Run by MailApplication.onCreate after the AppInitializers.
 */
interface ApplicationSetupStep {
    fun setUp(mailApplication: MailApplication)
}
