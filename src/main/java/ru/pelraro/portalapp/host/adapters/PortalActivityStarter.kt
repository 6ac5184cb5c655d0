/*
 * Holds the application, account manager, data manager and custom-tabs factory given at
 * construction, and a navigator attached later.
 */
package ru.pelraro.portalapp.host.adapters

import ru.pelraro.MailApplication
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.app.adapter.navigation.PortalNavigator

class PortalActivityStarter(
    val application: MailApplication,
    val accountManager: AccountManagerWrapper,
    val dataManager: CommonDataManager,
    val customTabsFactory: PortalCustomTabsFactory
) {
    /**
     * Null until attachNavigator runs; a later call replaces it.
     */
    private var navigator: PortalNavigator? = null

    fun attachNavigator(navigator: PortalNavigator) {
        this.navigator = navigator
    }
}
