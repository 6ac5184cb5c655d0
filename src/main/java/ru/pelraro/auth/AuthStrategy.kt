package ru.pelraro.auth

import android.content.Context
import android.os.Bundle
import com.my.mail.R
import okhttp3.OkHttpClient
import ru.pelraro.network.MailApi
import ru.pelraro.network.NetworkProvider

/**
 * A way to sign in an account.
 */
interface AuthStrategy {

    /** The mail API at its default (or set) host, through the app's one HTTP client. */
    class DefaultNetworkProvider(context: Context, extras: Bundle) : NetworkProvider {
        private val mailApi = MailApi(context, "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host)

        override fun getMailApi(): MailApi = mailApi

        override fun getHttpClient(): OkHttpClient = client

        private companion object {
            val client = OkHttpClient()
        }
    }
}
