package ru.pelraro.credentialsexchanger.presentation.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelraro.auth.R
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.entity.AuthError

/**
 * One row of the choice screen: the account's login (marked when already signed in) and, for an
 * account the service can't sign in to, a link to the VK security settings.
 */
class AccountView(context: Context) : LinearLayout(context) {
    private val login = TextView(context)
    private val settings = TextView(context).apply { setText(R.string.vk_account_settings) }

    init {
        orientation = VERTICAL
        addView(login)
        addView(settings)
    }

    fun bind(account: Account, listener: Listener) {
        login.text = if (account.authorized) context.getString(R.string.vk_account_authorized, account.login) else account.login
        settings.visibility = if (account.authError == AuthError.NONE) GONE else VISIBLE
        setOnClickListener { listener.onAccountClick(account) }
        settings.setOnClickListener { listener.onSettingsClick() }
    }

    interface Listener {
        fun onAccountClick(account: Account)
        fun onSettingsClick()
    }
}
