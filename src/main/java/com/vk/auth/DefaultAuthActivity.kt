/*
 * Installs the router, strategy and config into AuthLib in onCreate before any screen opens, and
 * takes them back in onDestroy, clearing the config only if it is still this activity's.
 */
package com.vk.auth

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.init.exchange.ExchangeLoginFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpDataHolder
import com.vk.auth.main.SignUpStrategy
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.bridges.superappAuth

/**
 * Hosts the auth screens: sets up their router and sign-up strategy, opens the first screen (the
 * passport when asked, the saved users when there are some, else the landing) and closes once the
 * user is signed in; closed without that, the callbacks hear onCancel.
 */
abstract class DefaultAuthActivity : AppCompatActivity() {
    private lateinit var authConfig: AuthConfig
    /**
     * Set only by authCallback; onDestroy reads it to decide whether to report onCancel.
     */
    private var signedIn = false

    private val authCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            signedIn = true
            finish()
        }
    }

    protected abstract fun createRouter(fragmentContainerId: Int): DefaultSignUpRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets its id before createRouter so the router's transactions can find it.
        setContentView(FrameLayout(this).apply { id = R.id.vk_auth_fragment_container })
        val router = createRouter(R.id.vk_auth_fragment_container)
        val strategy = SignUpStrategy(this, SignUpDataHolder(), router, AuthLibBridge.currentConfig().signUpStrategyInfo)
        authConfig = AuthLibBridge.authConfigModifier(AuthConfig(router, strategy))
        AuthLib.setAuthConfig(authConfig)
        AuthLib.addAuthCallback(authCallback)
        // After recreation the fragment manager restores the screens, so opening one here would
        // duplicate it; the setup above still reruns because onDestroy removed the callback.
        if (savedInstanceState != null) return
        when {
            intent.getBooleanExtra(KEY_OPEN_PASSPORT, false) -> router.openPassport(superappAuth.auth.accessToken, null)
            AuthLibBridge.usersStore.loadUsersSync(this).isNotEmpty() ->
                router.open(DefaultAuthRouter.OpenInfo(ExchangeLoginFragment(), "EXCHANGE_LOGIN", null))
            else -> {
                RegistrationFunnel.onStartWithLanding()
                router.openLanding()
            }
        }
    }

    override fun onDestroy() {
        // Removed on every destroy, rotation included, since onCreate adds it again.
        AuthLib.removeAuthCallback(authCallback)
        if (isFinishing) {
            // Identity check, so a config another activity has installed since then stays.
            if (AuthLib.getAuthConfigOrNull() === authConfig) AuthLib.setAuthConfig(null)
            // Only a finishing activity whose callback never fired reports cancel; a configuration
            // change reports nothing.
            if (!signedIn) AuthLib.forEachCallback { it.onCancel() }
        }
        super.onDestroy()
    }

    companion object {
        const val KEY_OPEN_PASSPORT = "open_passport"
    }
}
