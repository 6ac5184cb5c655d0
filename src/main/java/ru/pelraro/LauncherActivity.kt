package ru.pelraro

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.my.mail.R
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.LoginActivity

/**
 * The app's first screen: opens the two-step login screen when no mail account is signed in, else
 * the read screen on the inbox. While a screen is not in the build, it says so instead.
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = Authenticator.getAccountManager(this).accounts
            .any { it.type == Authenticator.ValidAccountTypes.MAIL.value }
        val next = route(signedIn)
        if (next != null) {
            startActivity(next)
            finish()
            return
        }
        val status = TextView(this)
        status.setText(if (signedIn) R.string.launcher_read_not_built else R.string.launcher_login_not_built)
        setContentView(status)
    }

    /**
     * The one place that picks the first screen: the two-step login screen (sign-in issue) when
     * [signedIn] is false, else the read screen on the inbox (read issue). Null while that screen
     * is not in the build.
     */
    private fun route(signedIn: Boolean): Intent? = if (signedIn) null else Intent(this, LoginActivity::class.java)
}
