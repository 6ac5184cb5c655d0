package ru.pelraro.setup

import ru.pelraro.analytics.AnalyticsProvider
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailContentManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.march.pechkin.Provider
import ru.pelraro.util.TaggedLogger
import ru.pelraro.utils.Locator
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

/**
 * Each provider resolves its dependency from the application passed in as it, mostly through
 * Locator or a static factory.
 */
internal class MailLocatorDependencies : ModuleScope(), LocatorDependencies {

    /**
     * Exposed as MailContentManager but located by the CommonDataManager key, so the registration
     * must use that class.
     */
    override val dataManager: Provider<MailContentManager> = applicationProvider(this) {
        Locator.from(it).locate(CommonDataManager::class.java)
    }

    override val accountManager: Provider<AccountManagerWrapper> = applicationProvider(this) {
        Authenticator.getAccountManagerWrapper(it)
    }

    /**
     * Ignores the application. The "MailApp" tag matches the portal logger in MailAppInitializer,
     * so both write under one tag.
     */
    override val logger: Provider<Logger> = applicationProvider(this) {
        val log = Log.getLog("MailApp")
        TaggedLogger("MailApp", log)
    }

    override val config: Provider<ConfigurationProvider> = applicationProvider(this) {
        ConfigurationProvider.from(it)
    }

    override val imageLoader: Provider<ImageLoaderRepository> = applicationProvider(this) {
        Locator.from(it).locate(ImageLoaderRepository::class.java)
    }

    override val analytics: Provider<MailAnalytics> = applicationProvider(this) {
        AnalyticsProvider.forClass(MailAnalytics::class.java, it)
    }

    override val workScheduler: Provider<WorkScheduler> = applicationProvider(this) {
        Locator.from(it).locate(WorkScheduler::class.java)
    }

    override val navigator: Provider<Navigator> = applicationProvider(this) {
        Locator.from(it).locate(Navigator::class.java)
    }

    override val requestArbiter: Provider<RequestArbiter> = applicationProvider(this) {
        Locator.from(it).locate(RequestArbiter::class.java)
    }

}
