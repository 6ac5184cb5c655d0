/*
 * Screen offering a choice between logging in and signing up. Each button press is forwarded to a
 * callback and reported to the auth listener. The callback is fetched from VkAuthListenerHolder in
 * onCreate, and the views are wired in onCreateView. When the fragment is destroyed outside a
 * configuration change, it resets the holder, notifies the callback and drops it. The status bar
 * color is applied on resume and restored on stop.
 */
package ru.pelraro.credentialsexchanger.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import ru.pelraro.auth.R
import ru.pelraro.statusbar.StatusBarColor
import ru.pelraro.auth.client.AuthListenerHolder
import ru.pelraro.auth.client.VkAuthListenerHolder

class BindFragment(): Fragment() {
    /**
     * Set only from inside the class, and every use is null-safe, so presses while it is null do
     * nothing.
     */
    var listener : BindCallback? = null
        private set

    companion object {
        fun create() = BindFragment()
    }

    interface BindCallback {
        fun onLogin()
        fun onSignup()
        fun onDestroy()
    }

    private fun bindViews(view: View?) {
        view?.apply {
            val loginButton = findViewById<Button>(R.id.loginButton)
            val signupButton = findViewById<Button>(R.id.signupButton)
            val backIcon = findViewById<ImageView>(R.id.backIcon)

            loginButton.setOnClickListener(::onLoginClicked)
            signupButton.setOnClickListener(::onSignupClicked)
            backIcon.setOnClickListener(::onBackClicked)

            // Reported each time the view is built, so recreating the view reports it again.
            AuthListenerHolder.get()?.openedBindFragment()
        }
    }

    private fun onLoginClicked(view: View) {
        listener?.onLogin()
        AuthListenerHolder.get()?.clickedLoginOnBindFragment()
    }

    private fun onSignupClicked(view: View) {
        listener?.onSignup()
        AuthListenerHolder.get()?.clickedSignupOnBindFragment()
    }

    private fun onBackClicked(view: View) {
        activity?.run {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched on every creation, including after a configuration change, because the holder is
        // reset only on a final destroy.
        listener = VkAuthListenerHolder.bindCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bind, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release callbacks only when the activity is really going away, not on a configuration change
        if (!requireActivity().isChangingConfigurations) {
            // The holder is reset before the callback's own onDestroy runs, and the field is
            // cleared last so later presses reach nothing.
            VkAuthListenerHolder.reset()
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
        // Pairs with onResume, so the changed color lasts only while this screen is in the
        // foreground.
        StatusBarColor.restoreColor(requireActivity())
    }
}
