/*
 * Builds the app's dependency graph: each feature interface (calls, caller ID, its setup, pin,
 * auth, file manager, miniapp, start statistics) gets a provider whose factory receives the parent
 * ProviderContext. Most factories first get LocatorDependencies from baseProvider and pass its
 * accessors (dataManager, analytics, logger, config, imageLoader) into applicationProvider
 * lambdas. The caller-ID setup and start-statistics providers are built on callerIdProvider's
 * interactor. initialize wraps the Application in a ProviderContext and requests three components
 * so that their factories run at startup.
 */
package ru.pelraro.setup

import android.app.Application
import ru.pelraro.analytics.AuthenticatorAnalyticsImpl
import ru.pelraro.analytics.CallerIdentificationAnalyticsImpl
import ru.pelraro.analytics.CallsAnalyticsImpl
import ru.pelraro.analytics.FileManagerAnalyticsImpl
import ru.pelraro.analytics.MiniappAnalyticsImpl
import ru.pelraro.analytics.PinAnalyticsImpl
import ru.pelraro.auth.AuthAnalytics
import ru.pelraro.auth.AuthComponent
import ru.pelraro.callerid.di.CallerIdentificationComponent
import ru.pelraro.callerid.di.CallerIdentificationComponentImpl
import ru.pelraro.calls.di.CallsComponent
import ru.pelraro.calls.di.CallsComponentImpl
import ru.pelraro.data.cmd.server.calls.AuthProviderImpl
import ru.pelraro.filemanager.FileManagerComponent
import ru.pelraro.filemanager.FileManagerComponentImpl
import ru.pelraro.logic.content.impl.CallerIdentificationResourceProvider
import ru.pelraro.logic.content.impl.CallsImageLoaderImpl
import ru.pelraro.logic.content.impl.CallsManagerImpl
import ru.pelraro.logic.content.impl.CallsRepositoryImpl
import ru.pelraro.march.pechkin.DependencyGraph
import ru.pelraro.march.pechkin.ProviderContext
import ru.pelraro.miniapp.MiniappComponent
import ru.pelraro.miniapp.MiniappComponentImpl
import ru.pelraro.pin.di.PinComponent
import ru.pelraro.pin.di.PinComponentImpl
import ru.pelraro.ui.calls.CallsNavigator
import ru.pelraro.util.pin.PinAccountProviderImpl
import ru.pelraro.util.pin.PinLockManagerImpl
import ru.pelraro.util.pin.PinStorageImpl
import ru.pelraro.util.push.CallerIdentNotificationManagerImpl

class AppComponents : DependencyGraph() {

    /**
     * Public because every other provider in this graph resolves LocatorDependencies through it before
     * building its own component.
     */
    val baseProvider = registerProvider(LocatorDependencies::class) {
        // Created with no arguments; every other factory in this graph reaches it through
        // baseProvider.
        MailLocatorDependencies()
    }

    /**
     * base is resolved as soon as this factory runs, before any inner applicationProvider lambda
     * is called.
     */
    private val callsProvider = registerProvider(CallsComponent::class) { parentComponent ->
        val base = baseProvider.getComponent(parentComponent)
        // This one provider object is shared: the repository and the manager both call it, and it
        // is also passed to CallsComponentImpl directly.
        val authComponentProvider =
            applicationProvider {
                AuthProviderImpl(
                    base.accountManager(it),
                    base.dataManager(it),
                    base.logger(it).createLogger("AuthProvider")
                )
            }
        // The arguments go by position, so their order must match the CallsComponentImpl
        // constructor. The image loader gets parentComponent.app rather than the lambda argument.
        CallsComponentImpl(
            applicationProvider { CallsRepositoryImpl(base.dataManager(it), authComponentProvider(it)) },
            applicationProvider {
                CallsManagerImpl(
                    base.dataManager(it),
                    base.config(it).configuration.callsConfig,
                    authComponentProvider(it)
                )
            },
            applicationProvider { CallsImageLoaderImpl(base.imageLoader(it), parentComponent.app) },
            applicationProvider { CallsAnalyticsImpl(base.analytics(it)) },
            applicationProvider { base.logger(it).createLogger("Calls") },
            authComponentProvider,
            applicationProvider { CallsNavigator() }
        )
    }

    /**
     * Public so other providers can reach the caller-ID interactor. The repository and settings
     * are read from base while the factory runs and are passed as is. The analytics, resource
     * provider, notification manager and config are wrapped in applicationProvider.
     */
    val callerIdProvider = registerProvider(CallerIdentificationComponent::class) { parentComponent ->
        val base = baseProvider.getComponent(parentComponent)
        CallerIdentificationComponentImpl(
            base.callerIdentificationRepository,
            applicationProvider { CallerIdentificationAnalyticsImpl(base.analytics(it)) },
            applicationProvider { CallerIdentificationResourceProvider(it) },
            applicationProvider { CallerIdentNotificationManagerImpl() },
            applicationProvider { base.config(it).configuration.callerIdentificationConfig },
            base.callerIdentificationSettings
        )
    }

   /**
    * Resolving this component also resolves callerIdProvider for the same parent context, because
    * its only argument is that component's interactor.
    */
   private val callerIdDepsProvider = registerProvider(CallerIdentificationSetup::class) { parentComponent ->
        CallerIdentificationSetupImpl(
            callerIdProvider.getComponent(parentComponent).getInteractor()
        )
    }

    /**
     * PinStorageImpl takes the lambda argument itself, while the account provider needs base's
     * dataManager.
     */
    private val pinProvider = registerProvider(PinComponent::class) { parentComponent ->
        val base = baseProvider.getComponent(parentComponent)
        PinComponentImpl(
            applicationProvider { PinAnalyticsImpl(base.analytics(it)) },
            applicationProvider { PinStorageImpl(it) },
            applicationProvider { PinAccountProviderImpl(base.dataManager(it)) },
            applicationProvider { PinLockManagerImpl() }
        )
    }

    /**
     * Unlike calls and pin, base is resolved inside the inner provider, so LocatorDependencies is only
     * requested when the analytics object is first built.
     */
    private val authProvider = registerProvider(AuthComponent::class) { parentComponent ->
        AuthAnalytics(
            applicationProvider {
                AuthenticatorAnalyticsImpl(baseProvider.getComponent(parentComponent).analytics(it))
            }
        )
    }

    /**
     * Follows the same pattern as authProvider: baseProvider is consulted only inside the
     * analytics factory.
     */
    private val fileManagerProvider = registerProvider(FileManagerComponent::class) { parentComponent ->
        FileManagerComponentImpl(
            applicationProvider {
                FileManagerAnalyticsImpl(baseProvider.getComponent(parentComponent).analytics(it))
            }
        )
    }
    /**
     * Same deferred base lookup as the file manager and auth providers.
     */
    private val miniappProvider = registerProvider(MiniappComponent::class) { parentComponent ->
        MiniappComponentImpl(
            applicationProvider {
                MiniappAnalyticsImpl(baseProvider.getComponent(parentComponent).analytics(it))
            }
        )
    }

    /**
     * Built with the caller-ID component: sends the start statistics (see onBeforeCreate).
     */
    private val appStartStatisticsProvider = registerProvider(ModuleInitializer::class) { parentComponent ->
        AppStartStatisticsInitializer(
            applicationProvider { callerIdProvider.getComponent(parentComponent).getInteractor() }
        )
    }

    //дернуть компоненты, чтобы в них все проинициализировалось
    fun initialize(app: Application) {
        val parent = ProviderContext(app, false)
        // callerIdDepsProvider's factory already asks callerIdProvider for its component with this
        // same parent, before the explicit request on the next line.
        callerIdDepsProvider.getComponent(parent)
        callerIdProvider.getComponent(parent)
        // Its factory only wraps the interactor lookup in applicationProvider, so callerIdProvider
        // is consulted from there only when that wrapper is called.
        appStartStatisticsProvider.getComponent(parent)
    }
}
