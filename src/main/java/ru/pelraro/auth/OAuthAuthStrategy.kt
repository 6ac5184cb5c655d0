package ru.pelraro.auth

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import ru.pelraro.auth.request.LoginRequest
import ru.pelraro.auth.request.OAuthTokenLoginRequest
import ru.pelraro.mailbox.cmd.Command

/**
 * Signs in an account by an OAuth token: builds its login command, the bundle that sends the user
 * to the login screen to sign in again, and hands finished commands to the visitor. As it stands,
 * the mail account's: its refresh token signs it in again.
 */
open class OAuthAuthStrategy(
        protected val visitor: Authenticator.Visitor,
        private val oauthParamsProvider: OAuthParamsProvider
) : AuthStrategy {

    fun getOAuthParamsProvider(): OAuthParamsProvider = oauthParamsProvider

    open fun createLoginCommand(account: OAuthAccount, context: Context, accessToken: String, extra: Bundle): Command<*, *> =
            OAuthTokenLoginRequest(context, AuthStrategy.DefaultNetworkProvider(context, extra), accessToken).also {
                AuthCommandUtils.setupCommand(it, extra)
            }

    open fun createLoginIntentBundle(context: Context, account: OAuthAccount): Bundle = Bundle().apply {
        putParcelable(AccountManager.KEY_INTENT, Authenticator.getLoginActivityIntent(context.packageName)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name))
    }

    open fun acceptVisitor(command: Command<*, *>?, bundle: Bundle) {
        visitor.visit(command as LoginRequest?, bundle)
    }
}
