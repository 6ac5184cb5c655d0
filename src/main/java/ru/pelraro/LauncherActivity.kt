package ru.pelraro

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.my.mail.R
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.LoginActivity
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.readmail.FolderReadActivity

/**
 * The app's first screen: opens the two-step login screen when no mail account is signed in, else
 * the read screen on the inbox (its newest message first). An empty inbox, or an inbox that could
 * not be loaded, is said here instead.
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = Authenticator.getAccountManager(this).accounts
            .any { it.type == Authenticator.ValidAccountTypes.MAIL.value }
        route(signedIn)
    }

    /**
     * The one place that picks the first screen: the two-step login screen when [signedIn] is
     * false, else the read screen on the inbox's headers, once they are loaded.
     */
    private fun route(signedIn: Boolean) {
        if (!signedIn) return open(Intent(this, LoginActivity::class.java))
        val dataManager = CommonDataManager.from(this)
        dataManager.loadHeaders(dataManager.mailboxContext, INBOX) { call ->
            call.call(object : CommonDataManager.HeadersCallback {
                override fun onHeaders(headers: List<HeaderInfo>) {
                    if (headers.isEmpty()) return showStatus(getString(R.string.launcher_inbox_empty))
                    open(Intent(this@LauncherActivity, FolderReadActivity::class.java)
                        .putExtra("extra_mail_header_info", headers[0] as Parcelable)
                        .putParcelableArrayListExtra(FolderReadActivity.EXTRA_HEADERS, ArrayList(headers)))
                }

                override fun onError(message: String) = showStatus(message)
            })
        }
    }

    private fun open(next: Intent) {
        startActivity(next)
        finish()
    }

    private fun showStatus(text: String) {
        setContentView(TextView(this).apply { this.text = text })
    }

    private companion object {
        const val INBOX = 0L
    }
}
