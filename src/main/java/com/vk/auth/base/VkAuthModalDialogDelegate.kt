package com.vk.auth.base

import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.scheme.SchemeStat

/**
 * Reports a sheet of the auth flow to the registration funnel: [screen] is entered when the sheet
 * shows, and left on close, as done when the user clicked an action ([onActionClick]) and as a
 * return otherwise. With [trackScreens] false nothing is reported.
 */
class VkAuthModalDialogDelegate(
    private val screen: SchemeStat.EventScreen,
    private val trackScreens: Boolean
) : ModalDialogInterface.Tracker {
    private var previousScreen: SchemeStat.EventScreen? = null
    private var actionClicked = false

    fun onActionClick() {
        actionClicked = true
    }

    override fun onShow() {
        if (trackScreens) previousScreen = RegistrationFunnelsTracker.onScreenProceed(null, screen)
    }

    override fun onDismiss() {
        if (!trackScreens) return
        if (actionClicked) {
            RegistrationFunnelsTracker.onReturnFromDialogWithAction(screen, previousScreen)
        } else {
            RegistrationFunnelsTracker.onScreenReturn(screen, previousScreen)
        }
    }
}
