package ru.pelraro.auth.request

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import org.json.JSONObject
import ru.pelraro.auth.Authenticator
import ru.pelraro.network.NetworkProvider

/**
 * The second step of a sign-in: with a token of the account, gets the account's access from the
 * mail server at [path] and signs the account in on the device: the account (named by the extras'
 * KEY_ACCOUNT_NAME, else by the server; of the extras' KEY_ACCOUNT_TYPE, else the mail's) and its
 * tokens go into the account store. The OK status carries the [Account].
 */
abstract class LoginRequest(
        context: Context?,
        networkProvider: NetworkProvider?,
        private val path: String,
        form: Map<String, String?>
) : MailApiCommand<Map<String, String?>>(context, networkProvider, form) {

    protected open fun accessToken(answer: JSONObject): String = answer.getString("access_token")

    protected open fun refreshToken(answer: JSONObject): String? = answer.optString("refresh_token").ifEmpty { null }

    /** The way this request signs the account in, kept as its user data (Authenticator.SIGN_IN_TYPE). */
    protected open val signInType = Authenticator.Type.MAIL

    override fun answer(): Account {
        val answer = post(path, params)
        val name = extras?.getString(AccountManager.KEY_ACCOUNT_NAME)?.takeIf { it.isNotEmpty() } ?: answer.getString("account")
        val type = extras?.getString(AccountManager.KEY_ACCOUNT_TYPE)?.takeIf { it.isNotEmpty() } ?: Authenticator.ValidAccountTypes.MAIL.value
        val account = Account(name, type)
        Authenticator.saveAccount(context!!, account, accessToken(answer), refreshToken(answer))
        Authenticator.getAccountManager(context).setUserData(account, Authenticator.SIGN_IN_TYPE, signInType.name)
        return account
    }
}
