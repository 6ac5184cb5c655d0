package ru.pelraro.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.my.mail.R
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.bridges.superappApi
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import ru.pelraro.analytics.AnalyticsProvider
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.result.AuthResult
import ru.pelraro.auth.result.VkAuth
import ru.pelraro.auth.result.VkAuthListener
import ru.pelraro.auth.result.VkResult
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.ui.auth.MailTwoStepLoginScreenFragment
import ru.pelraro.ui.fragments.mailbox.MailSyncManager
import ru.pelraro.utils.Locator
import com.vk.auth.api.models.AuthResult as VkSignIn

/**
 * The VK ID sign-in of the login screen: the VK user signs in through the VK SDK's screens (or
 * continues as a saved user); VK gives the app a silent token for its service, which [VkAuth]
 * exchanges at the account service for the mail accounts linked to the VK ID. The choice screen
 * (the bind screen when none is linked) opens in the login activity; the chosen account signs in
 * to mail by its VK Connect link, and the launcher opens its mail. The bind screen's "log in" opens
 * the two-step login, and the VK ID is bound to the account signed in there before its mail opens.
 * Errors are shown as toasts. It outlives a turn of the login activity, and works for the [activity] as it is then.
 */
class VkConnectSignIn : VkClientAuthCallback, VkAuthListener {
    lateinit var activity: LoginActivity
    private val main = Handler(Looper.getMainLooper())
    private val vkAuth by lazy { VkAuth.Builder().build() }
    /** The silent token VK gave the app at the VK sign-in, and its device uuid. */
    private var credentials: VkAuthServiceCredentials? = null

    fun start() {
        VkAuth.setClientId(OAuthParamsProvider().getOAuthParams(MAIL, activity).getClientId())
        VkAuth.setAnalytics(AnalyticsProvider.forClass(Analytics::class.java, activity))
        VkAuth.attachListener(this)
        VkClientAuthLib.addAuthCallback(this)
        activity.startActivity(Intent(activity, VkClientAuthActivity::class.java))
    }

    fun release() {
        VkClientAuthLib.removeAuthCallback(this)
        VkAuth.removeListener(this)
    }

    override fun onAuth(authResult: VkSignIn) {
        VkClientAuthLib.removeAuthCallback(this)
        superappApi.auth.getCredentialsForService(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000,
            activity.resources.getInteger(R.integer.vk_client_app_id), activity.packageName, signatureDigest(), null, null, null)
            .map { it.first() }
            .subscribe({ credentials = it; exchange() }, { onError(it.toString()) })
    }

    override fun onCancel() {
        VkClientAuthLib.removeAuthCallback(this)
    }

    /** The silent token for the mail accounts of the VK ID, on the app's request thread. */
    private fun exchange() = Locator.locate(activity, RequestArbiter::class.java).execute {
        silentAuth() ?: return@execute
        val signedIn = Authenticator.getAccountManager(activity).accounts.filter { it.type == MAIL }.map { it.name }
        vkAuth.authorize(signedIn.isNotEmpty(), ArrayList(signedIn))
    }

    /** The two-step login for the bind screen signed [login] in: with its access token, VkAuth binds the VK ID to it. */
    fun bind(login: String) {
        VkAuth.setAccessToken(Authenticator.getAccountManager(activity).peekAuthToken(android.accounts.Account(login, MAIL), Authenticator.ACCESS_TOKEN_TYPE).orEmpty())
        Locator.locate(activity, RequestArbiter::class.java).execute { silentAuth()?.let { main.post { activity.openMail() } } }
    }

    /** VkAuth's silentAuth with the VK sign-in's silent token (an exchange, or a bind once given an access token); an error is shown and gives null. */
    private fun silentAuth(): VkResult? {
        val result = try {
            credentials!!.let { vkAuth.silentAuth(it.token, it.uuid) }
        } catch (e: IOException) {
            VkResult.VkError(e.toString())
        }
        if (result is VkResult.VkError) onError(result.error)
        return result.takeUnless { it is VkResult.VkError }
    }

    override fun openFragment(fragment: Fragment) {
        main.post { activity.showFragment(fragment, true) }
    }

    override fun onError(error: String) {
        main.post { Toast.makeText(activity, error, Toast.LENGTH_LONG).show() }
    }

    override fun onAuthResult(authResult: AuthResult) {
        main.post {
            when (authResult) {
                is AuthResult.AccountResult -> signIn(authResult.mailAccount)
                // The user signs in to the mail account that the VK ID is to be bound to.
                is AuthResult.LoginResult -> activity.showFragment(MailTwoStepLoginScreenFragment().apply {
                    arguments = bundleOf("login_screen_for_bind" to true)
                }, true)
                is AuthResult.SignupResult -> RegistrationStarter.startRegistration(activity, "VkConnect")
                is AuthResult.CancelResult -> Unit
            }
        }
    }

    private fun signIn(account: Account) {
        val extras = Bundle().apply {
            putString("login_extra_vkc_email", account.login)
            putString("login_extra_vkc_auth_url", account.authURL)
        }
        Locator.locate(activity, RequestArbiter::class.java).execute {
            val status = AuthCommands.loginWithVkConnect(activity, AuthStrategy.DefaultNetworkProvider(activity, extras), extras).execute()
            main.post {
                if (status !is CommandStatus.OK<*>) return@post onError((status as CommandStatus.ERROR).data)
                CommonDataManager.from(activity).changeAccount(account.login)
                MailSyncManager.from(activity).createSyncTask().start()
                activity.onTwoStepFinished()
            }
        }
    }

    /** SHA-1 of the app's signing certificate, by which VK knows the service asking (empty when unsigned). */
    @Suppress("DEPRECATION")
    private fun signatureDigest(): String = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
        .signatures.orEmpty().firstOrNull()
        ?.let { MessageDigest.getInstance("SHA-1").digest(it.toByteArray()).joinToString("") { b -> "%02X".format(b) } }.orEmpty()

    private companion object {
        val MAIL = Authenticator.ValidAccountTypes.MAIL.value
    }
}
