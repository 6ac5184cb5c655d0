/*
 * Runs the sign-in commands end to end against a local mail API server on its own port, with the
 * system property pointing at it for the life of each test. Each login factory gets the shared
 * network provider and OAuth parameters, and picks a command type from its arguments. A test then
 * executes the command, or reads the error already in its result, and checks the account store and
 * the server's token-to-login map. The account-authenticator tests bind the service that the
 * manifest declares and call it through its binder, as the system would.
 */
package ru.pelraro.auth

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.my.mail.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.OAuthParams
import ru.pelraro.auth.request.ExpiringTokenLoginRequest
import ru.pelraro.auth.request.LoginRequest
import ru.pelraro.auth.request.MailRuTokenLoginRequest
import ru.pelraro.auth.request.OAuthCodeLoginRequest
import ru.pelraro.auth.request.OAuthTokenLoginRequest
import ru.pelraro.auth.request.OAuthTokenRequest
import ru.pelraro.auth.request.VkConnectLoginRequest
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.auth.waitFor

/** The login commands against the mail API replacement, the VK Connect strategy, VkAccounts. */
@RunWith(RobolectricTestRunner::class)
class AuthCommandsTest {
    /**
     * One server per test instance; its base URL feeds the system property below and the direct
     * form posts in authorize.
     */
    private val server = MailApiServer()
    /**
     * Property initializers run in order, so the property is set before any command is built;
     * tearDown clears it.
     */
    private val base = server.start().also { System.setProperty(MailApi.HOST_PROPERTY, it) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The empty Bundle gives the provider no extra settings; every command in this class shares
     * this one provider.
     */
    private val network = AuthStrategy.DefaultNetworkProvider(app, Bundle.EMPTY)
    /**
     * The first argument is the client identity the server checks: an unknown one is refused with
     * "Unknown client" (see refusalsEndAsTheTokenRequestsError).
     */
    private val params = OAuthParams("mail_android", "mail")

    @After
    fun tearDown() {
        // Stopping the server and clearing the property keeps the next test from reaching a
        // stopped server's address.
        server.stop()
        System.clearProperty(MailApi.HOST_PROPERTY)
    }

    @Test
    fun passwordLoginGivesTheLoginRequestWhichSignsTheAccountIn() {
        val extras = password("bob-secret")
        // The token request runs while the command is built: on success a login command comes back
        // with no result yet; on refusal the token request itself comes back holding the error.
        val command = AuthCommands.loginWithOAuth(app, network, "bob@pelraro.ru", params, extras)
        assertTrue(command is OAuthTokenLoginRequest)
        assertNull(command.result)
        // The factory writes the login into the caller's extras as the account name.
        assertEquals("bob@pelraro.ru", extras.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertSignedIn("bob@pelraro.ru", command as LoginRequest)
    }

    @Test
    fun codeAndMailTokenLoginsExchangeWhatTheWebSignInGave() {
        // Posts the web sign-in form straight to the server to get a one-time code for the mail
        // client.
        val code = authorize("login" to "alice@pelraro.ru", "password" to "alice-secret", "client_id" to "mail_android", "response_type" to "code")
            .getString("code")
        // The code reaches the command inside a redirect URL's query, as a web view would hand it
        // over.
        val byCode = AuthCommands.loginWithOAuthCode(app, "https://api.pelraro.ru/oauth/done?code=$code", network, "alice@pelraro.ru", params, Bundle())
        assertTrue(byCode is OAuthCodeLoginRequest)
        assertSignedIn("alice@pelraro.ru", byCode as LoginRequest)
        // A code is good once.
        val again = AuthCommands.loginWithOAuthCode(app, "https://api.pelraro.ru/oauth/done?code=$code", network, "alice@pelraro.ru", params, Bundle())
        // The second exchange fails while the command is built, so its result already holds the
        // 400 without execute.
        assertEquals(400, (again.result as CommandStatus.ERROR).code)

        // This token is issued for a different client id, yet the mail-token login below still
        // signs the account in.
        val webToken = authorize("login" to "bob@pelraro.ru", "password" to "bob-secret", "client_id" to "notes_app", "response_type" to "token")
            .getString("access_token")
        val byMailToken = AuthCommands.loginWithMailRu(app, network, "https://api.pelraro.ru/web/done?access_token=$webToken", params, Bundle())
        assertTrue(byMailToken is MailRuTokenLoginRequest)
        assertSignedIn("bob@pelraro.ru", byMailToken as LoginRequest)
    }

    @Test
    fun expiringTokenIsStoredUntilItsExpiryAndRefusedAfter() {
        // An expiry entry in the extras makes loginWithExtras choose the expiring-token command;
        // 3600 is the delta passed with it.
        val extras = password("alice-secret").apply { putLong("access_token_expired_time", 3600) }
        val command = AuthCommands.loginWithExtras(app, network, "alice@pelraro.ru", params, extras)
        assertTrue(command is ExpiringTokenLoginRequest)
        assertSignedIn("alice@pelraro.ru", command as LoginRequest)
        val account = AccountManager.get(app).accounts.single()
        // An expiring-token login stores an access token only, with no refresh token for the
        // account.
        assertNull(AccountManager.get(app).peekAuthToken(account, Authenticator.REFRESH_TOKEN_TYPE))

        // Without a delta the token expires at once: the login step is refused.
        val expired = AuthCommands.loginWithExtras(app, network, "bob@pelraro.ru", params, password("bob-secret"))
        // The refusal comes only at execute, as an ERROR status with code 401.
        val status = (expired as LoginRequest).execute() as CommandStatus.ERROR
        assertEquals(401, status.code)
        // The refused login adds no second account to the store.
        assertEquals(1, AccountManager.get(app).accounts.size)
    }

    @Test
    fun vkConnectStrategyBuildsAndRunsTheLoginCommand() {
        // The visitor executes the request and puts the signed-in Account's name into the bundle,
        // so acceptVisitor both runs the command and reports the result.
        val strategy = VKConnectAuthStrategy(Authenticator.Visitor { request, bundle ->
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, (request!!.execute().data as Account).name)
        }, OAuthParamsProvider())
        val account = OAuthAccount("bob@pelraro.ru", "com.my.mail")
        val extra = Bundle().apply {
            putString("login_extra_vkc_email", "bob@pelraro.ru")
            putString("login_extra_vkc_auth_url", "https://api.pelraro.ru/vkconnect/login?code=vkc-bob-1")
        }
        // The login and auth URL come from the extra bundle's VK Connect keys, not from the
        // account or password arguments.
        val command = strategy.createLoginCommand(account, app, "unused", extra)
        assertTrue(command is VkConnectLoginRequest)
        val result = Bundle()
        strategy.acceptVisitor(command, result)
        assertEquals("bob@pelraro.ru", result.getString(AccountManager.KEY_ACCOUNT_NAME))
        // Exactly one account of the mail type exists after the visitor ran the command.
        assertEquals(1, AccountManager.get(app).getAccountsByType("com.my.mail").size)
        // The code was used up: signing in with it again is refused.
        assertTrue(AuthCommands.loginWithVkConnect(app, network, extra).execute() is CommandStatus.ERROR)
    }

    @Test
    fun theAccountAuthenticatorRenewsAMailTokenAndSendsAVkConnectAccountToTheLoginScreen() {
        // Binds the real authenticator service, so getAuthToken follows the same path as a system
        // request.
        val authenticator = authenticatorOfTheManifest()
        val store = AccountManager.get(app)
        // Bob signed in by VK Connect: the login screen, with the strategy's OAuth parameters, signs him in again.
        AuthCommands.loginWithVkConnect(app, network, Bundle().apply {
            putString("login_extra_vkc_email", "bob@pelraro.ru")
            putString("login_extra_vkc_auth_url", "https://api.pelraro.ru/vkconnect/login?code=vkc-bob-1")
        }).execute()
        val bob = Account("bob@pelraro.ru", "com.my.mail")
        // For the VK Connect account the authenticator gives no token but an intent for the login
        // screen.
        val intent = authenticator.authToken(bob).getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        // The intent's bundle carries the strategy's client id, the same one as params above.
        assertEquals("mail_android", intent.getBundleExtra("login_extra_vkconnect_refresh_token")!!.getString("oauth2_client_id"))
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The login screen opens with the account's email already filled in.
        assertEquals("bob@pelraro.ru", screen.findViewById<TextView>(R.id.user_email).text.toString())
        screen.findViewById<EditText>(R.id.password).setText("bob-secret")
        screen.findViewById<View>(R.id.sign_in).performClick()
        // The screen finishes after a successful sign-in; only then is the new access token in the
        // store.
        waitFor { screen.isFinishing }
        assertEquals("bob@pelraro.ru", server.loginOfToken(store.peekAuthToken(bob, Authenticator.ACCESS_TOKEN_TYPE)))

        // Alice signed in by password: her refresh token renews a dropped access token.
        (AuthCommands.loginWithOAuth(app, network, "alice@pelraro.ru", params, password("alice-secret")) as LoginRequest).execute()
        val alice = Account("alice@pelraro.ru", "com.my.mail")
        val old = store.peekAuthToken(alice, Authenticator.ACCESS_TOKEN_TYPE)
        // Invalidating removes the cached access token, so the next getAuthToken must go to the
        // server.
        store.invalidateAuthToken("com.my.mail", old)
        // With no cached token, the authenticator exchanges the stored refresh token for a new
        // access token.
        val renewed = authenticator.authToken(alice).getString(AccountManager.KEY_AUTHTOKEN)
        assertNotEquals(old, renewed)
        assertEquals("alice@pelraro.ru", server.loginOfToken(renewed!!))
        // The renewed token is written back to the store, not only returned.
        assertEquals(renewed, store.peekAuthToken(alice, Authenticator.ACCESS_TOKEN_TYPE))
        // A refused refresh token: she signs in again on the login screen.
        server.handle("/oauth/token") { throw MailApiServer.ApiError(400, "invalid_grant", "The refresh token is unknown") }
        // A refused refresh ends in a login-screen intent instead of a token or an error callback.
        assertTrue(authenticator.authToken(alice).containsKey(AccountManager.KEY_INTENT))
    }

    /** The authenticator of the service that the manifest declares for the account store. */
    private fun authenticatorOfTheManifest(): IAccountAuthenticator {
        // Grants the account-manager permission to the app before the service is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // single() fails the test unless the manifest declares exactly one service for the
        // authenticator action.
        val declared = app.packageManager.queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT), 0).single()
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(declared.serviceInfo.name) as Class<Service>).create().get()
        // The binder from onBind is wrapped as the authenticator interface, as the account manager
        // would use it.
        return IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
    }

    private fun IAccountAuthenticator.authToken(account: Account): Bundle {
        // The answer must arrive before getAuthToken returns; a later or missing answer makes
        // answer!! throw.
        var answer: Bundle? = null
        getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) { answer = result }
            override fun onRequestContinued() {}
            // An error callback fails the test at once with the server's message.
            override fun onError(code: Int, message: String) = error(message)
        }, account, Authenticator.ACCESS_TOKEN_TYPE, Bundle())
        return answer!!
    }

    @Test
    fun vkAccountKeepsTheTokenAndTheId() {
        // No VK account exists before addVkAccount.
        assertNull(VkAccounts.getVkAccount(app))
        VkAccounts.addVkAccount(app, "vk-token", "4242", "com.my.mail")
        val vk = VkAccounts.getVkAccount(app)!!
        assertEquals("vk-token", vk.vkToken)
        // The id stored as the string "4242" reads back as the number 4242.
        assertEquals(4242, vk.vkId)
    }

    @Test
    fun refusalsEndAsTheTokenRequestsError() {
        // A wrong password leaves the token request itself as the command, with its error already
        // in the result.
        val wrong = AuthCommands.loginWithOAuth(app, network, "bob@pelraro.ru", params, password("guess"))
        assertTrue(wrong is OAuthTokenRequest)
        // 601 is the code this server gives for a wrong password.
        assertEquals(601, (wrong.result as CommandStatus.ERROR).code)

        val stranger = AuthCommands.loginWithOAuth(app, network, "bob@pelraro.ru", OAuthParams("stranger", "mail"), password("bob-secret"))
        // An unknown client id is reported through the error's data rather than its code.
        assertEquals("Unknown client", (stranger.result as CommandStatus.ERROR).data)

        // A plain exception in the handler reaches the client as a server error, code 500.
        server.handle("/oauth/token") { throw IllegalStateException("database down") }
        val broken = AuthCommands.loginWithOAuth(app, network, "bob@pelraro.ru", params, password("bob-secret"))
        assertEquals(500, (broken.result as CommandStatus.ERROR).code)
        // None of the three refused logins created an account.
        assertEquals(0, AccountManager.get(app).accounts.size)
    }

    /**
     * The only extra is the password under the account manager's key.
     */
    private fun password(password: String) = Bundle().apply { putString(AccountManager.KEY_PASSWORD, password) }

    private fun assertSignedIn(login: String, command: LoginRequest) {
        val status = command.execute()
        // The status text is the failure message, so a refused login shows why.
        assertTrue(status.toString(), status is CommandStatus.OK)
        // single fails if the store has none or several accounts of this type with that name.
        val account = AccountManager.get(app).getAccountsByType("com.my.mail").single { it.name == login }
        // The server maps the stored access token back to its login, proving the token is the one
        // it issued for this account.
        assertEquals(login, server.loginOfToken(AccountManager.get(app).peekAuthToken(account, Authenticator.ACCESS_TOKEN_TYPE)))
    }

    private fun authorize(vararg form: Pair<String, String>): JSONObject {
        // Each pair becomes one form field, in the given order.
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        // use closes the response after its body is read.
        OkHttpClient().newCall(Request.Builder().url("$base/oauth/authorize").post(body).build()).execute().use {
            return JSONObject(it.body!!.string())
        }
    }
}
