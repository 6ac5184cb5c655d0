/*
 * Keeps the mail content manager, calls configuration and auth provider passed in as read-only
 * properties; nothing else.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.calls.AuthProviderImpl
import ru.pelraro.logic.content.MailContentManager

class CallsManagerImpl(
    val dataManager: MailContentManager,
    val config: Configuration.CallsConfig,
    val authProvider: AuthProviderImpl
)
