/*
 * Runs the VK sign-in flow on top of an AuthClientImpl, keeping results in AuthStore and reaching
 * the UI only through VkAuthListenerHolder. silentAuth gets VK credentials either by access token
 * or through the mail path, and the mail path also stores the mail response. authorize later reads
 * that stored response and routes it to a direct account result, a ChoiceFragment, or a bind-token
 * request that may open a BindFragment. Every outcome leaves through runWithListener, which queues
 * it when no listener is attached. The authorized flag and authorizedEmails, set by authorize,
 * change both the routing and which accounts count as usable.
 */
package ru.pelraro.auth.result

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import java.io.IOException
import ru.pelraro.auth.client.AuthApi
import ru.pelraro.auth.client.AuthClientImpl
import ru.pelraro.auth.client.AuthStore
import ru.pelraro.auth.client.VkAuthListenerHolder
import ru.pelraro.auth.client.VkAuthSettings
import ru.pelraro.auth.request.AuthOutcome
import ru.pelraro.auth.request.BindTokenResult
import ru.pelraro.auth.request.AuthResult2
import ru.pelraro.auth.request.ResponseCallback
import ru.pelraro.auth.request.VkAuthResult2
import ru.pelraro.auth.request.VkAuthResult
import ru.pelraro.auth.client.request.VkNoAccount
import ru.pelraro.credentialsexchanger.ui.BindFragment
import ru.pelraro.credentialsexchanger.ui.ChoiceFragment
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.entity.AuthError

class VkAuthImpl(allowSignup: Boolean, icon: Drawable?) : VkAuthApi {

    /**
     * Logins already signed in; an account whose login matches one is not returned directly but
     * sent to the choice screen.
     */
    private var authorizedEmails: ArrayList<String> = ArrayList()
    private var authorized: Boolean = false
    private val drawable = icon

    /**
     * Only chooses which result type handleBind wraps the bind token in.
     */
    private enum class AuthMode { Login, Signup }

    private val authManager: AuthApi = AuthClientImpl(logging = false)

    fun setAuthorizedEmails(emails: ArrayList<String>) {
        this.authorizedEmails = emails
    }

    fun setAuthorized(authorized: Boolean) {
        this.authorized = authorized
    }

    /**
     * Returns the credentials that toResult saved last; before any successful silentAuth this is a
     * VkError.
     */
    override fun getResult(): VkResult {
        return AuthStore.getVkCredentials() ?: VkResult.VkError("vkCredentials is null")
    }

    /**
     * Needs a mail response saved by a successful authorizeMail; without one the listener gets an
     * error instead of a flow. The flags are set before dispatch because route and the bind
     * callbacks read them.
     */
    override fun authorize(authorized: Boolean, authorizedEmails: ArrayList<String>) {
        VkAuthListenerHolder.run {
            reset()
            AuthStore.getMailAuthResponse()?.let {
                setAuthorized(authorized)
                setAuthorizedEmails(authorizedEmails)
                dispatchResponse(response = it)
            } ?: run { notifyError("MailAuthResponse is null") }
        }
    }

    @Throws(IOException::class)
    override fun silentAuth(silentToken: String, uuid: String): VkResult {
        // The mode set by VkAuthApi.setAccessToken or setClientId picks the path; a missing stored
        // value throws NullPointerException rather than returning a VkError.
        return VkAuthSettings.run {
            if (useCustom()) {
                authByToken(getAccessToken() ?: throw NullPointerException("accessToken is null"), silentToken, uuid)
            } else {
                authorizeMail(silentToken, uuid, getClientId() ?: throw NullPointerException("clientId is null"))
            }
        }
    }

    /**
     * Looks up the VK account for the token: a found account is handed back for silent auth, no
     * account calls onNoVkAccount, and any other outcome reaches no listener method.
     */
    override fun bind(accessToken: String, checkBindListener: CheckBindListener) {
        authManager.requestVkAccount(
            accessToken,
            object : ResponseCallback {
                override fun onResponse(response: AuthOutcome) {
                    when (response) {
                        is VkAuthResult2 ->
                            checkBindListener.silentAuth(
                                vkId = response.vkId,
                                vkToken = response.vkToken
                            )

                        is VkNoAccount -> checkBindListener.onNoVkAccount()
                    }
                }

                override fun onError(error: String) {
                    checkBindListener.onError(error)
                }
            }
        )
    }

    @Throws(IOException::class)
    fun authByToken(accessToken: String, silentToken: String, uuid: String): VkResult {
        // This path saves no mail response for authorize to use.
        return authManager.fetchVkAuth(accessToken, silentToken, uuid).toResult()
    }

    private fun authorizeMail(token: String, uuid: String, clientId: String): VkResult {
        return when (val c = authManager.requestMailVkAuth(token = token, uuid = uuid, clientId = clientId)) {
            is AuthResult2.Success -> {
                // Saved so that a later authorize call can route this response.
                AuthStore.saveMailAuthResponse(c)
                AuthResult3.Success(c.mailToken, c.vkToken, c.vkId, c.accounts)
            }

            is AuthResult2.Failure -> AuthResult3.Error(c.error)
        }.toResult()
    }

    /**
     * Every success is saved as the current credentials before it is returned. Anything that is
     * neither a VkAuthResult nor an AuthResult3 becomes a "Cast error".
     */
    private fun Any?.toResult(): VkResult =
        when (this) {
            is VkAuthResult -> when (this) {
                is VkAuthResult.Success -> {
                    VkResult.VkSuccess(
                        vkToken = this.vkToken,
                        vkId = this.vkId
                    ).apply { AuthStore.saveVkCredentials(this) }
                }

                is VkAuthResult.Error -> VkResult.VkError(this.error)
            }

            is AuthResult3 -> when (this) {
                is AuthResult3.Success -> {
                    VkResult.VkSuccess(
                        vkToken = this.vkToken,
                        vkId = this.vkId
                    ).apply { AuthStore.saveVkCredentials(this) }
                }

                is AuthResult3.Error -> VkResult.VkError(this.error)
            }

            else -> VkResult.VkError("Cast error")
        }

    private fun dispatchResponse(response: AuthResult2) {
        when (response) {
            is AuthResult2.Success -> {
                route(response)
            }
            is AuthResult2.Failure -> notifyError(response.error)
        }
    }

    /**
     * Example with authorized false: accounts of types e and x, where the e one has AuthError.NONE
     * and a login not in authorizedEmails, give an AccountResult at once. Two e accounts go to the
     * choice screen, and no e account requests a bind token.
     */
    private fun route(response: AuthResult2.Success) {
        if (!authorized) {
            if (hasVkAccount(response)) {
                if (isAccountUsable(response)) {
                    notifyResult(AuthResult.AccountResult(findVkAccount(response), response.silentToken))
                } else {
                    startSignupUi(response)
                }
            } else {
                requestBindToken(response)
            }
        } else {
            // With maxAccounts 5, an accountCount of 5 passes and opens the choice screen, flagged
            // as over the limit; an accountCount of 6 requests a bind token instead.
            if (isTokenValid(response)) {
                startSignupUi(response)
            } else {
                requestBindToken(response)
            }
        }
    }

    private fun isTokenValid(response: AuthResult2.Success): Boolean {
        return response.maxAccounts >= response.accountCount
    }

    private fun hasVkAccount(response: AuthResult2.Success): Boolean {
        return response.accounts.any { it.type == "e" }
    }

    /**
     * Usable means exactly one account of type e, with no auth error and a login absent from
     * authorizedEmails; the returns inside let leave this function.
     */
    private fun isAccountUsable(response: AuthResult2.Success): Boolean {
        return response.accounts
            .filter { it.type == "e" }
            .let { vkAccounts ->
                if (vkAccounts.size != 1) return false
                val vkAcc = vkAccounts.first()
                if (vkAcc.authError != AuthError.NONE) return false
                val alreadyAuthorized = authorizedEmails.firstOrNull { vkAcc.login == it }
                return alreadyAuthorized == null
            }
    }

    /**
     * Only called after hasVkAccount is true, so first finds a match instead of throwing.
     */
    private fun findVkAccount(response: AuthResult2.Success): Account {
        return response.accounts.first { it.type == "e" }
    }

    /**
     * The callback is stored in the holder before the fragment is created; login, signup and
     * destroy each map to one result, either carrying this bind token or a cancel.
     */
    private fun startVkFlow(bindToken: String): BindFragment {
        VkAuthListenerHolder.setBindCallback(
            object : BindFragment.BindCallback {
                override fun onSignup() = notifyResult(AuthResult.SignupResult(bindToken))

                override fun onLogin() = notifyResult(AuthResult.LoginResult(bindToken))

                override fun onDestroy() = notifyResult(AuthResult.CancelResult())
            }
        )
        return BindFragment.create()
    }

    /**
     * Selecting an account returns it with the mail response's silent token, while signup and
     * logging in with another account both obtain a bind token first through handleBind.
     */
    private fun startSignupFlow(response: AuthResult2.Success): ChoiceFragment {
        VkAuthListenerHolder.setChoiceCallback(
            object : ChoiceFragment.ChoiceCallback {
                override fun onSignup() = handleBind(response, AuthMode.Signup)

                override fun onLoginOther() = handleBind(response, AuthMode.Login)

                override fun onAccountSelected(mailAccount: Account) = notifyResult(
                    AuthResult.AccountResult(
                        mailAccount = mailAccount,
                        silentToken = response.silentToken
                    )
                )

                override fun onDestroy() = notifyResult(AuthResult.CancelResult())
            }
        )

        // The limit flag uses accountCount >= maxAccounts, so 3 of 3 counts as exceeded.
        return ChoiceFragment.newInstance(
            accounts = response.accounts,
            isAccountLimitExceeded = response.accountCount >= response.maxAccounts,
            appIcon = drawable,
            authorizedEmails = authorizedEmails
        )
    }

    private fun startSignupUi(response: AuthResult2.Success) {
        showFragment(startSignupFlow(response = response))
    }

    private fun showFragment(fragment: Fragment) {
        runWithListener {
            VkAuthListenerHolder.getListener()?.openFragment(fragment)
        }
    }

    private fun notifyError(error: String) {
        runWithListener {
            VkAuthListenerHolder.getListener()?.onError(error = error)
        }
    }

    private fun notifyResult(authInfo: AuthResult) {
        runWithListener { VkAuthListenerHolder.getListener()?.onAuthResult(authInfo) }
    }

    // Runs the action right away when a listener is attached, otherwise keeps it until one attaches
    private fun runWithListener(action: () -> Unit) {
        VkAuthListenerHolder.run {
            // The action is stored as pending before the check and cleared only after it runs, so
            // with no listener it waits for VkAuthApi.attachListener to run it.
            setPendingAction(action)
            if (getListener() != null) {
                action()
                setPendingAction(null)
            }
        }
    }

    /**
     * Reuses a bind token already in AuthStore, so only the first bind needs a network request.
     */
    private fun handleBind(response: AuthResult2.Success, mode: AuthMode) {
        val authCallback = object : AuthCallback {
            override fun onError(error: String) = notifyError(error)

            override fun onSuccess(bindToken: String) {
                val authInfo = when (mode) {
                    AuthMode.Login -> AuthResult.LoginResult(bindToken)
                    AuthMode.Signup -> AuthResult.SignupResult(bindToken)
                }
                notifyResult(authInfo)
            }
        }
        AuthStore.getBindToken()?.also { authCallback.onSuccess(it) }
            ?: requestBind(token = response.mailToken, callback = authCallback)
    }

    /**
     * Always requests a fresh bind token; callers that are not authorized then see a BindFragment
     * to choose login or signup, while authorized ones get a SignupResult directly.
     */
    private fun requestBindToken(response: AuthResult2.Success) {
        val authCallback = object : AuthCallback {
            override fun onError(error: String) {
                notifyError(error)
            }

            override fun onSuccess(bindToken: String) {
                if (!isAuthorized()) {
                    showFragment(fragment = startVkFlow(bindToken = bindToken))
                } else {
                    notifyResult(AuthResult.SignupResult(bindToken))
                }
            }
        }
        requestBind(token = response.mailToken, callback = authCallback)
    }

    fun isAuthorized(): Boolean {
        return authorized
    }

    /**
     * Each received token is saved in AuthStore for handleBind to reuse; outcomes other than
     * BindTokenResult reach neither callback.
     */
    private fun requestBind(token: String, callback: AuthCallback) {
        authManager.bindSocialAccount(
            token,
            object : ResponseCallback {
                override fun onResponse(response: AuthOutcome) {
                    if (response !is BindTokenResult) return
                    AuthStore.saveBindToken(response.bindToken)
                    callback.onSuccess(response.bindToken)
                }

                override fun onError(error: String) {
                    callback.onError(error)
                }
            }
        )
    }
}
