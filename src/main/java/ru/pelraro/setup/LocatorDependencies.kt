/*
 * Declares the shared services as a Component: content and account managers, logging,
 * configuration, image loading, analytics, work scheduling, routing and request arbitration each
 * sit behind a Binding, and caller identification has a repository and settings.
 */
package ru.pelraro.setup

import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.callerid.CallerIdentificationRepository
import ru.pelraro.callerid.CallerIdentificationSettings
import ru.pelraro.config.ConfigurationProvider
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailContentManager
import ru.pelraro.routing.Navigator
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.Component
import ru.pelraro.util.log.Logger

/**
 * The base component: the app's services, which every other component of AppComponents builds on.
 */
interface LocatorDependencies : Component {
    val dataManager: Binding<MailContentManager>
    val accountManager: Binding<AccountManagerWrapper>
    val logger: Binding<Logger>
    val config: Binding<ConfigurationProvider>
    val imageLoader: Binding<ImageLoaderRepository>
    val analytics: Binding<MailAnalytics>
    val workScheduler: Binding<WorkScheduler>
    val navigator: Binding<Navigator>
    val requestArbiter: Binding<RequestArbiter>
    /**
     * These last two are declared as the types themselves rather than Binding, so an
     * implementation supplies the objects directly.
     */
    val callerIdentificationRepository: CallerIdentificationRepository
    val callerIdentificationSettings: CallerIdentificationSettings
}
