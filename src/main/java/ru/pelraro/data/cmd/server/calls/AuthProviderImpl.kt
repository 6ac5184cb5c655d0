/*
 * Holds the account manager, mail content manager and logger it is given, and declares no methods.
 */
package ru.pelraro.data.cmd.server.calls

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.content.MailContentManager
import ru.pelraro.util.log.Logger

class AuthProviderImpl(
    val accountManager: AccountManagerWrapper,
    val dataManager: MailContentManager,
    val logger: Logger
)
