/*
 * Screen listing saved accounts so the user can pick one, log in with another account or sign up.
 * newInstance packs the accounts, a limit flag, the app icon as a bitmap and the already-used
 * logins into arguments. onCreate unpacks them into fields and fetches the callback from
 * VkAuthListenerHolder, and onCreateView builds one row per account. Picks and button presses go
 * to the callback and are reported to the auth listener. A final destroy, not a configuration
 * change, resets both holders and drops the callback.
 */
package ru.pelraro.credentialsexchanger.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import ru.pelraro.auth.R
import ru.pelraro.statusbar.StatusBarColor
import ru.pelraro.auth.client.AuthListenerHolder
import ru.pelraro.auth.client.VkAuthListenerHolder
import ru.pelraro.auth.client.AuthStore
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.presentation.view.AccountView

class ChoiceFragment(): Fragment() {
    var listener : ChoiceCallback? = null
        private set
    /**
     * Filled from arguments in onCreate, and one row is built per entry except those of type vk.
     */
    var accounts : ArrayList<Account> = ArrayList()
    /**
     * When true, the view switches to the limit layout and hides the login-other and signup
     * buttons.
     */
    var accountLimitExceeded : Boolean = false
    var appIcon : Bitmap? = null
    /**
     * Logins picked on this screen, mirrored back into arguments so a recreated fragment still
     * marks them authorized.
     */
    var authorizedEmails: ArrayList<String> = ArrayList()

    companion object {
        // Every value goes into the arguments bundle rather than into fields, so it survives
        // recreation by the fragment manager.
        fun newInstance(accounts: ArrayList<Account>, isAccountLimitExceeded: Boolean, appIcon: Drawable?, authorizedEmails: ArrayList<String>) : ChoiceFragment {
            val args = Bundle()
            args.putSerializable("extra_accounts", accounts)
            args.putBoolean("extra_is_account_limit_exceeded", isAccountLimitExceeded)
            // The drawable is stored as a parcelable bitmap, and a null drawable stores null, so
            // no icon is shown.
            args.putParcelable("extra_app_icon", appIcon?.toBitmap())
            args.putSerializable("extra_authorized_emails", authorizedEmails)
            return ChoiceFragment().apply {
                arguments = args
            }
        }
    }

    interface ChoiceCallback {
        fun onSignup()
        fun onLoginOther()
        fun onAccountSelected(account: Account)
        fun onDestroy()
    }

    /**
     * Builds a full-width, wrap-height row for one account and sets its authorized flag before
     * binding, so the row is drawn with it.
     */
    private fun createAccountView(view: View, account: Account): AccountView {
        val accountView = AccountView(view.context)
        accountView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An account counts as authorized once its login has been used from this screen
        account.authorized = authorizedEmails.find { email -> email == account.login } != null

        // The flag is written onto the Account object itself, so the entry in accounts carries it
        // too.
        accountView.bind(account, object : AccountView.Listener {
            override fun onAccountClick(mailAccount: Account) {
                listener?.onAccountSelected(mailAccount)
                // Runs after the callback and is written back into arguments. Picking the same
                // account twice adds its login twice, which still matches by exact equality.
                authorizedEmails.add(mailAccount.login)
                arguments?.putSerializable("extra_authorized_emails", authorizedEmails)
                AuthListenerHolder.get()?.clickedLoginAccountOnChoiceFragment()
            }

            override fun onSettingsClick() {
                openUrl("https://connect.vk.com/account/#/security")
                AuthListenerHolder.get()?.clickedSettingsAccountOnChoiceFragment()
            }
        })
        return accountView
    }

    private fun populateAccounts(view: View) {
        val accountsLayout = view.findViewById<LinearLayout>(R.id.accountsLayout)
        accounts.forEach { account ->
            if (account.type != "vk") {
                accountsLayout.addView(createAccountView(view, account))
            }
        }
    }

    private fun bindViews(view: View?) {
        view?.apply {
            val appIconView = findViewById<ImageView>(R.id.appIcon)
            val loginOtherButton = findViewById<Button>(R.id.loginOtherButton)
            val signupButton = findViewById<Button>(R.id.choiceSignupButton)
            val backIcon = findViewById<ImageView>(R.id.choiceBackIcon)

            if (accountLimitExceeded) {
                findViewById<LinearLayout>(R.id.defaultLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.limitLayout).visibility = View.VISIBLE
                with(loginOtherButton) { visibility = View.GONE }
                with(signupButton) { visibility = View.GONE }

                val vkHelpText = findViewById<TextView>(R.id.vkHelpText)
                // Only the help text gains a listener in this state, and the hidden buttons are
                // still wired below.
                vkHelpText.setOnClickListener(::openVkHelp)
            }
            populateAccounts(view)

            appIcon?.let {
                appIconView.setImageBitmap(it)
            }

            loginOtherButton.setOnClickListener(::onLoginOtherClicked)
            signupButton.setOnClickListener(::onSignupClicked)
            backIcon.setOnClickListener(::onBackClicked)

            // Reported on every view creation.
            AuthListenerHolder.get()?.openedChoiceFragment()
        }
    }

    private fun openVkHelp(view: View) {
        openUrl("https://help.pelraro.ru/mail/account/signup/trouble/vkconnect/max")
    }

    private fun onLoginOtherClicked(view: View) {
        listener?.onLoginOther()
        AuthListenerHolder.get()?.clickedLoginOtherAccountOnChoiceFragment()
    }

    private fun onSignupClicked(view: View) {
        listener?.onSignup()
        AuthListenerHolder.get()?.clickedSignupOnChoiceFragment()
    }

    private fun onBackClicked(view: View) {
        activity?.run {
            onBackPressed()
        }
    }

    /**
     * Hands the address to whichever app handles viewing it.
     */
    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, which the fragment manager keeps; without them the property defaults stay.
        // Both list keys must be present, as newInstance writes them. A missing boolean reads as
        // false, and a missing icon as null.
        with(arguments) {
            if (this != null) {
                accounts = getSerializable("extra_accounts") as ArrayList<Account>
                accountLimitExceeded = getBoolean("extra_is_account_limit_exceeded")
                appIcon = getParcelable("extra_app_icon")
                authorizedEmails = getSerializable("extra_authorized_emails") as ArrayList<String>
            }
        }
        // Fetched on every creation, since the holder is not reset by a configuration change.
        listener = VkAuthListenerHolder.choiceCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_choice, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release callbacks only when the activity is really going away, not on a configuration change
        if (!requireActivity().isChangingConfigurations) {
            VkAuthListenerHolder.reset()
            // Unlike the bind screen, this screen also clears AuthStore on a final destroy.
            AuthStore.reset()
            listener?.onDestroy()
            listener = null
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColor.applyColor(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        StatusBarColor.restoreColor(requireActivity())
    }
}
