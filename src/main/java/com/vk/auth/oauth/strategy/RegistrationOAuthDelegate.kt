/*
 * Reports an OAuth screen's start, error return and successful return to the registration funnel
 * tracker, using the screen saved at start.
 */
package com.vk.auth.oauth.strategy

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.scheme.SchemeStat

/**
 * Логика определения начала OAuth в терминах аналитики
 */
class RegistrationOAuthDelegate(private val oauthScreen: SchemeStat.EventScreen) {

    /**
     * Null until startOAuth runs; onError and onSuccess pass it along unchanged.
     */
    private var currentScreen: SchemeStat.EventScreen? = null

    fun onError() {
        RegistrationFunnelsTracker.onScreenReturn(oauthScreen, currentScreen)
    }

    fun onSuccess() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(oauthScreen, currentScreen)
    }

    fun startOAuth() {
        currentScreen = RegistrationFunnelsTracker.onScreenProceed(null, oauthScreen)
    }

}
