/*
 * Implements PortalNavigator without a body of its own, holding the data manager, activity starter
 * and account manager passed in.
 */
package ru.pelraro.portalapp.host.adapters

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.app.adapter.navigation.PortalNavigator

class PortalNavigatorImpl(
    val dataManager: CommonDataManager,
    val activityStarter: PortalActivityStarter,
    val accountManager: AccountManagerWrapper
) : PortalNavigator
