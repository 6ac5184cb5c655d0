/*
 * As a setup step run with the MailApplication, this does nothing unless HostsUtils reports
 * dynamic hosts enabled. Otherwise it locates CommonDataManager through Locator and calls
 * updateFilterName with the current session id and null.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.HostsUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "DynamicHostsFromDns")
class DynamicHostsUpdater : ApplicationSetupStep {

    override fun setUp(mailApplication: MailApplication) {
        if (HostsUtils.isDynamicHostsEnabled()) {
            updateHostsFromDns(mailApplication)
        }
    }

    private val log = Log.getLog(DynamicHostsUpdater::class.java)

    private fun updateHostsFromDns(app: MailApplication) {
        val manager = Locator.from(app).locate(CommonDataManager::class.java)
        val sessionId = manager.sessionId
        // With no session id, nothing is logged or updated.
        if (sessionId != null) {
            log.d("Hosts will update for $sessionId")
            manager.updateFilterName(sessionId, null)
        }
    }
}
