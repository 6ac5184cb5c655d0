package ru.pelraro.auth

import android.os.Bundle
import ru.pelraro.auth.request.LoginRequest
import ru.pelraro.auth.request.TokenRequest
import ru.pelraro.mailbox.cmd.CommandStatus

/**
 * Hands the caller's extras (password, account name and type) to the login commands.
 */
object AuthCommandUtils {

    /** Readies a login request to be run later: it signs in the account that the extras name. */
    @JvmStatic
    fun setupCommand(command: LoginRequest, extras: Bundle?) {
        command.extras = extras
    }

    /** Runs a token request with the extras, here and now. */
    @JvmStatic
    fun executeCommand(command: TokenRequest<*, *>, extras: Bundle?): CommandStatus<*> {
        command.extras = extras
        return command.execute()
    }
}
