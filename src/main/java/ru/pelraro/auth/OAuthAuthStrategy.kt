package ru.pelraro.auth

import android.content.Context
import android.os.Bundle
import ru.pelraro.mailbox.cmd.Command

/**
 * Signs in an account by an OAuth token: builds its login command, the bundle that sends the user
 * to the login screen to sign in again, and hands finished commands to the visitor.
 */
abstract class OAuthAuthStrategy(
        protected val visitor: Authenticator.Visitor,
        private val oauthParamsProvider: OAuthParamsProvider
) : AuthStrategy {

    fun getOAuthParamsProvider(): OAuthParamsProvider = oauthParamsProvider

    abstract fun createLoginCommand(account: OAuthAccount, context: Context, accessToken: String, extra: Bundle): Command<*, *>

    abstract fun createLoginIntentBundle(context: Context, account: OAuthAccount): Bundle

    abstract fun acceptVisitor(command: Command<*, *>?, bundle: Bundle)
}
