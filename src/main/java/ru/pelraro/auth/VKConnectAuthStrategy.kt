/*
 * Drives login for VK Connect accounts. Command creation goes to AuthCommands.loginWithVkConnect,
 * which reads its email and auth URL from the extras bundle. For re-login, it builds a bundle
 * holding the login activity intent with an OAuth hint bundle attached. Finished commands go to
 * the visitor as VkConnectLoginRequest.
 */
package ru.pelraro.auth

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import ru.pelraro.OAuthParams
import ru.pelraro.auth.request.VkConnectLoginRequest
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "VKConnectAuthStrategy")
class VKConnectAuthStrategy(
        visitor: Authenticator.Visitor,
        oauthParamsProvider: OAuthParamsProvider
) : OAuthAuthStrategy(visitor, oauthParamsProvider) {

    /**
     * The account and accessToken arguments are not used; all VK Connect input comes from extra.
     */
    override fun createLoginCommand(
            account: OAuthAccount,
            context: Context,
            accessToken: String,
            extra: Bundle
    ): Command<*, *> {
        val networkProvider = AuthStrategy.DefaultNetworkProvider(context, Bundle.EMPTY)
        return AuthCommands.loginWithVkConnect(context, networkProvider, extra)
    }

    override fun createLoginIntentBundle(context: Context, account: OAuthAccount): Bundle {
        val oauthParams = getOAuthParamsProvider().getOAuthParams(account.type, context)
        val extras = Bundle()
        val loginAccountIntent = Authenticator.getLoginActivityIntent(context.packageName)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra("login_extra_vkconnect_refresh_token", buildOAuthBundle(account, oauthParams))
        // The intent is placed under KEY_INTENT, so the caller gets back a bundle that launches
        // the login activity.
        extras.putParcelable(AccountManager.KEY_INTENT, loginAccountIntent)
        return extras
    }

    override fun acceptVisitor(command: Command<*, *>?, bundle: Bundle) {
        // A null command passes through as null; any command of another type makes the cast throw.
        visitor.visit(command as VkConnectLoginRequest?, bundle)
    }

    private fun buildOAuthBundle(account: OAuthAccount, params: OAuthParams): Bundle {
        val bundle = Bundle()
                .apply {
                    putString("oauth2_login_hint", account.name)
                    putString("oauth2_account_type", account.type)
                    putString("oauth2_client_id", params.getClientId())
                    putString("oauth2_scope", params.getScope())
                }
        return bundle
    }
}
