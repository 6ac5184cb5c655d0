package com.vk.auth.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.auth.common.R
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.scheme.SchemeStat

/**
 * A first screen of the auth flow with its [presenter] (made by [createPresenter]) and the
 * continue button (id vk_auth_continue in its layout); entering it is reported as [getEventScreen].
 */
abstract class LandingFragment<P : Any> : Fragment() {
    protected lateinit var presenter: P
    protected var continueButton: TextView? = null

    open fun getEventScreen(): SchemeStat.EventScreen = SchemeStat.EventScreen.NOWHERE

    protected abstract fun createPresenter(savedInstanceState: Bundle?): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
        if (savedInstanceState == null) RegistrationFunnelsTracker.onScreenProceed(null, getEventScreen())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton = view.findViewById(R.id.vk_auth_continue)
    }
}
