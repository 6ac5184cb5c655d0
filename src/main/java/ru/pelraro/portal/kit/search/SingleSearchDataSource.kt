/*
 * Holds the application, the shared CommonDataManager and the calls configuration as read-only
 * properties for search.
 */
package ru.pelraro.portal.kit.search

import ru.pelraro.MailApplication
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.impl.CommonDataManager

class SingleSearchDataSource(
    val application: MailApplication,
    val dataManager: CommonDataManager,
    val callsConfig: Configuration.CallsConfig
)
