/*
 * Tests signing in to mail with a VK ID under Robolectric against three local replacements.
 * AuthTestEnv stands in for the VK side, MailApiServer for mail, and AccountServer links VK IDs to
 * mail accounts and calls the other two. The fields start them in order and publish their
 * addresses as system properties. AccountServer reads the VK host that is expected in
 * OkHttpExecutor.HOST_PROPERTY once env exists, so env has to be the first field. Each test runs
 * signInWithVk, then goes through either the ChoiceFragment (a VK ID linked to several mail
 * accounts) or the BindFragment (none linked), and ends in opensTheInbox. The helpers run inside
 * with(env) to use its screen, dialog, submit, until, replacement and app members.
 */
package ru.pelraro.ui.auth

import android.accounts.AccountManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.my.mail.R
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.auth.AuthTestEnv
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.existingprofile.ExistingProfileFragment
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.verification.base.VkCheckFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelraro.LauncherActivity
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.LoginActivity
import ru.pelraro.credentialsexchanger.ui.BindFragment
import ru.pelraro.credentialsexchanger.ui.ChoiceFragment
import ru.pelraro.network.MailApi
import ru.pelraro.stubs.account.AccountServer
import ru.pelraro.stubs.mail.MailApiServer
import ru.pelraro.ui.readmail.FolderReadActivity

/** Signing in to mail with a VK ID from the login screen: the VK API, account service and mail API replacements. */
@RunWith(RobolectricTestRunner::class)
class VkIdSignInTest {
    private val env = AuthTestEnv()
    private val mailApi = MailApiServer().also { System.setProperty(MailApi.HOST_PROPERTY, it.start()) }
    /**
     * This reads the VK host property when the field is initialized, which happens after env is
     * built.
     */
    private val accounts = AccountServer(vkApi = System.getProperty(OkHttpExecutor.HOST_PROPERTY), mailApi = mailApi)
        .also { System.setProperty("account.service.url", it.start()) }

    @After
    fun tearDown() {
        // The servers are stopped in the reverse of their start order.
        accounts.stop()
        mailApi.stop()
        env.stop()
        System.clearProperty(MailApi.HOST_PROPERTY)
        System.clearProperty("account.service.url")
    }

    /** The login screen's VK button, then Anna's sign-in on the VK screens: phone, SMS code, "it's me", password. */
    private fun signInWithVk(login: LoginActivity) = with(env) {
        login.findViewById<View>(R.id.vk_connect).performClick()
        // The VK button starts VkClientAuthActivity. It is built from that started intent so it
        // carries the login screen's request.
        val vk = Robolectric.buildActivity(VkClientAuthActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        vk.screen<EnterPhoneFragment>().submit("+7 900 111-22-33")
        // The code is the one the VK replacement recorded as sent, keyed by the number's digits:
        // "+7 900 111-22-33" gives "79001112233".
        vk.screen<VkCheckFragment>().submit(replacement.sentCodes.getValue("79001112233"))
        vk.screen<ExistingProfileFragment>().submit()
        vk.dialog("ASK_PASSWORD").submit("anna-pass")
        until { vk.isFinishing }
    }

    /** The bind screen's "log in" goes to the two-step login; Alice signs in there and the VK ID is bound to her. */
    private fun bindsAlice(login: LoginActivity) = with(env) {
        login.findViewById<View>(ru.pelraro.auth.R.id.loginButton).performClick()
        // The bind screen's login button swaps the shown fragment for the two-step login, flagged
        // as a login for binding.
        until { login.shown() is MailTwoStepLoginScreenFragment }
        assertTrue((login.shown() as MailTwoStepLoginScreenFragment).isLoginForBind)
        login.findViewById<EditText>(R.id.login).setText("alice")
        login.findViewById<View>(R.id.proceed_to_pass).performClick()
        login.findViewById<EditText>(R.id.password).setText("alice-secret")
        login.findViewById<View>(R.id.sign_in).performClick()
        until { login.isFinishing }
        // "101" is the VK ID that Anna's sign-in resolves to, the same ID the first test links to
        // two mail accounts.
        assertEquals("101", accounts.vkIdBoundTo("alice@pelraro.ru"))
    }

    /**
     * The fragment in the content container, which is the step the login screen is on.
     */
    private fun LoginActivity.shown() = supportFragmentManager.findFragmentById(android.R.id.content)

    private fun LoginActivity.opensTheInbox() = with(env) {
        // The intent LoginActivity started on success is fed to a launcher, which must go on to
        // FolderReadActivity.
        val mail = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(this@opensTheInbox).nextStartedActivity).setup().get()
        until { shadowOf(mail).peekNextStartedActivity() != null }
        assertEquals(FolderReadActivity::class.java.name, shadowOf(mail).nextStartedActivity.component!!.className)
    }

    @Test
    fun theChosenLinkedAccountIsSignedInAndTheLauncherOpensItsInbox() = with(env) {
        // Registers the app's client with the account service. Without it the exchange is refused,
        // as the second test shows.
        accounts.addClient("mail_android")
        accounts.linkAccount("101", "alice@pelraro.ru")
        accounts.linkAccount("101", "bob@pelraro.ru")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        signInWithVk(login)

        until { login.shown() is ChoiceFragment }
        val rows = login.findViewById<LinearLayout>(ru.pelraro.auth.R.id.accountsLayout)
        // Two rows, one for each mail account linked to VK ID "101".
        assertEquals(2, rows.childCount)
        // The first row is alice, as the token check below confirms.
        rows.getChildAt(0).performClick()
        until { login.isFinishing }
        val account = AccountManager.get(app).getAccountsByType("com.my.mail").single()
        assertEquals("alice@pelraro.ru", mailApi.loginOfToken(AccountManager.get(app).peekAuthToken(account, Authenticator.ACCESS_TOKEN_TYPE)))
        login.opensTheInbox()
    }

    @Test
    fun aRefusedExchangeShowsItsErrorAndAVkIdWithoutMailAccountsIsBoundToTheAccountLoggedInFromTheBindScreen() = with(env) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The account service doesn't know the app's client yet.
        signInWithVk(login)
        until { ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the account service's error code as it is, here invalid_client.
        assertEquals("Fail request status. Code = invalid_client", ShadowToast.getTextOfLatestToast())

        accounts.addClient("mail_android")
        // The retry runs on the same LoginActivity after the client has been registered.
        signInWithVk(login)
        until { login.shown() is BindFragment }
        bindsAlice(login)
        login.opensTheInbox()
    }

    @Test
    fun aScreenTurnedOnTheBindScreenStillBindsTheVkId() = with(env) {
        accounts.addClient("mail_android")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        signInWithVk(screen.get())
        until { screen.get().shown() is BindFragment }
        // recreate returns the new instance, so the bind and login steps run on the turned screen,
        // which must still show the bind fragment.
        bindsAlice(screen.recreate().get())
    }
}
