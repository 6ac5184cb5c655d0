/*
 * Keeps the mail content manager and auth provider passed in; nothing else.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.data.cmd.server.calls.AuthProviderImpl
import ru.pelraro.logic.content.MailContentManager

class CallsRepositoryImpl(val dataManager: MailContentManager, val authProvider: AuthProviderImpl)
