/*
 * Builds the login commands for each sign-in route, storing the account name in the caller's
 * extras along the way. The OAuth, OAuth-code, Mail.Ru and extras routes each work in two steps.
 * First they execute a token request synchronously through AuthCommandUtils. If that succeeds,
 * they return a matching login request set up with the same extras. Otherwise they return the
 * failed token request. The VK Connect route skips the token step and returns a set-up login
 * request at once.
 */
package ru.pelraro.auth

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import java.util.concurrent.TimeUnit
import ru.pelraro.OAuthParams
import ru.pelraro.auth.request.BaseOAuthLoginRequest
import ru.pelraro.auth.request.ExpiringTokenLoginRequest
import ru.pelraro.auth.request.ExpiringTokenRequest
import ru.pelraro.auth.request.LoginRequest
import ru.pelraro.auth.request.MailRuTokenLoginRequest
import ru.pelraro.auth.request.MailRuTokenRequest
import ru.pelraro.auth.request.OAuthCodeLoginRequest
import ru.pelraro.auth.request.OAuthCodeTokenRequest
import ru.pelraro.auth.request.OAuthTokenLoginRequest
import ru.pelraro.auth.request.OAuthTokenRequest
import ru.pelraro.auth.request.TokenRequest
import ru.pelraro.auth.request.VkConnectLoginRequest
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkProvider

object AuthCommands {

    @JvmStatic
    fun loginWithOAuth(context: Context?, networkProvider: NetworkProvider?, login: String?, oauthParams: OAuthParams?, extras: Bundle?): Command<*, *> {
        // The token request runs first; its status decides which command the caller gets back.
        val loginCommand = OAuthTokenRequest(context, networkProvider, login, oauthParams)
        val loginStatus = executeCommand(loginCommand, extras)
        if (loginStatus is CommandStatus.OK) {
            // A successful status must carry a BaseOAuthLoginRequest.Result, otherwise the
            // unchecked cast throws ClassCastException.
            val result = loginStatus.data as BaseOAuthLoginRequest.Result
            // The account name goes into extras before the login request is set up, so that step
            // sees it; an empty or null name leaves any existing value untouched.
            if (extras != null && !result.getAccountName().isNullOrEmpty()) {
                extras.putString(AccountManager.KEY_ACCOUNT_NAME, result.getAccountName())
            }
            return OAuthTokenLoginRequest(context, networkProvider, result.getToken()).let {
                runCommand(it, extras)
            }
        }
        // On any non-OK status the token request itself is returned, so the caller always receives
        // a command.
        return loginCommand
    }

    @JvmStatic
    fun loginWithOAuthCode(context: Context?, authUrl: String?, networkProvider: NetworkProvider?, login: String?, oauthParams: OAuthParams?, extras: Bundle?): Command<*, *> {
        val loginCommand = OAuthCodeTokenRequest(context, networkProvider, login, oauthParams, authUrl)
        val loginStatus = executeCommand(loginCommand, extras)
        if (loginStatus is CommandStatus.OK) {
            val result = loginStatus.data as BaseOAuthLoginRequest.Result
            if (extras != null && !result.getAccountName().isNullOrEmpty()) {
                extras.putString(AccountManager.KEY_ACCOUNT_NAME, result.getAccountName())
            }
            return OAuthCodeLoginRequest(context, networkProvider, result.getToken()).let {
                runCommand(it, extras)
            }
        }
        return loginCommand
    }

    @JvmStatic
    fun loginWithVkConnect(context: Context, provider: NetworkProvider, extras: Bundle): Command<*, *> {
        // Missing keys fall back to empty strings, so the account name below is written even when
        // no email was supplied.
        val email = extras.getString("login_extra_vkc_email", "")
        val authUrl = extras.getString("login_extra_vkc_auth_url", "")
        extras.putString(AccountManager.KEY_ACCOUNT_NAME, email)

        val command = VkConnectLoginRequest(context, provider, authUrl, email)
        return runCommand(command, extras)
    }

    @JvmStatic
    fun loginWithMailRu(context: Context?,
                        networkProvider: NetworkProvider?,
                        authUrl: String?,
                        oauthParams: OAuthParams?,
                        extras: Bundle?): Command<*, *> {
        val loginCommand = MailRuTokenRequest(
                context, networkProvider, authUrl, oauthParams
        )
        val loginStatus = executeCommand(loginCommand, extras)
        if (loginStatus is CommandStatus.OK) {
            val result = loginStatus.data as BaseOAuthLoginRequest.Result
            if (extras != null && !result.getAccountName().isNullOrEmpty()) {
                extras.putString(AccountManager.KEY_ACCOUNT_NAME, result.getAccountName())
            }
            return MailRuTokenLoginRequest(context, networkProvider, result.getToken()).let {
                runCommand(it, extras)
            }
        }
        return loginCommand
    }

    @JvmStatic
    fun loginWithExtras(context: Context?, networkProvider: NetworkProvider?, login: String?,
                        oauthParams: OAuthParams?, extras: Bundle): Command<*, *> {
        // Same two-step flow as the other routes, but the token request also gets an absolute
        // expiry time worked out from extras.
        val loginCommand = ExpiringTokenRequest(context, networkProvider, login, getTokenExpiryTime(extras),
                oauthParams)

        val loginStatus = executeCommand(loginCommand, extras)
        if (loginStatus is CommandStatus.OK) {
            val result = loginStatus.data as BaseOAuthLoginRequest.Result
            // Unlike the other routes, extras is non-null here, so only the name is checked.
            if (!result.getAccountName().isNullOrEmpty()) {
                extras.putString(AccountManager.KEY_ACCOUNT_NAME, result.getAccountName())
            }
            return ExpiringTokenLoginRequest(context, networkProvider, result.getToken()).let {
                runCommand(it, extras)
            }
        }
        return loginCommand
    }

    /**
     * Turns a relative lifetime in seconds into an absolute epoch-seconds value; with 3600 stored
     * and the clock at T seconds, the result is T + 3600. A missing key reads as 0, giving the
     * current time.
     */
    private fun getTokenExpiryTime(extras: Bundle): Long {
        val expiryDeltaSec = extras.getLong("access_token_expired_time")
        return expiryDeltaSec + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    /**
     * Passes the command to AuthCommandUtils.setupCommand and returns that same instance, keeping
     * its concrete type T for the caller.
     */
    private fun <T : LoginRequest> runCommand(command: T, extras: Bundle?): T =
            command.apply {
                AuthCommandUtils.setupCommand(command, extras)
            }

    /**
     * Narrow wrapper so every token step goes through AuthCommandUtils with the caller's extras.
     */
    private fun executeCommand(command: TokenRequest<*, *>, extras: Bundle?): CommandStatus<*> {
        return AuthCommandUtils.executeCommand(command, extras)
    }
}
