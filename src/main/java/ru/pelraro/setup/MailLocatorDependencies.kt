/*
 * Implements LocatorDependencies by exposing each application-level service as a Binding created
 * with applicationProvider. Each Binding's lambda receives the application and resolves its value
 * from it. Five of them look up an instance already registered in the app Locator. Three go
 * through static accessors such as Authenticator, ConfigurationProvider and AnalyticsProvider, and
 * the logger is built fresh. The two caller identification objects are not bindings: they are
 * plain instances created together with this module.
 */
package ru.pelraro.setup

import ru.pelraro.analytics.AnalyticsProvider
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.callerid.CallerIdentificationRepository
import ru.pelraro.callerid.CallerIdentificationSettings
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailContentManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.routing.Navigator
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.util.TaggedLogger
import ru.pelraro.utils.Locator
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

internal class MailLocatorDependencies : ModuleScope(), LocatorDependencies {

    /**
     * Exposes the CommonDataManager registered under its own class through the MailContentManager
     * type.
     */
    override val dataManager: Binding<MailContentManager> = applicationProvider {
        Locator.from(it).locate(CommonDataManager::class.java)
    }

    override val accountManager: Binding<AccountManagerWrapper> = applicationProvider {
        Authenticator.getAccountManager(it)
    }

    /**
     * Builds a new TaggedLogger over the "MailApp" log, the same tag that MailAppInitializer uses
     * for its portal logger.
     */
    override val logger: Binding<Logger> = applicationProvider {
        val log = Log.getLog("MailApp")
        TaggedLogger("MailApp", log)
    }

    override val config: Binding<ConfigurationProvider> = applicationProvider {
        ConfigurationProvider.from(it)
    }

    override val imageLoader: Binding<ImageLoaderRepository> = applicationProvider {
        Locator.from(it).locate(ImageLoaderRepository::class.java)
    }

    override val analytics: Binding<MailAnalytics> = applicationProvider {
        // The analytics instance is obtained for the MailAnalytics class from the application
        // rather than from the Locator.
        AnalyticsProvider.forClass(MailAnalytics::class.java, it)
    }

    override val workScheduler: Binding<WorkScheduler> = applicationProvider {
        Locator.from(it).locate(WorkScheduler::class.java)
    }

    override val navigator: Binding<Navigator> = applicationProvider {
        Locator.from(it).locate(Navigator::class.java)
    }

    override val requestArbiter: Binding<RequestArbiter> = applicationProvider {
        Locator.from(it).locate(RequestArbiter::class.java)
    }

    /**
     * Constructed directly when this module is created, with no application needed, so each module
     * object holds its own instance.
     */
    override val callerIdentificationRepository = CallerIdentificationRepository()

    override val callerIdentificationSettings = CallerIdentificationSettings()

}
