/*
 * Starts the app. onCreate first fills the Locator through registerServices, so every later step
 * of onCreate can look services up by class. It then builds the AppComponents graph into the
 * Injector, runs the initializers and then the setup steps in array order, and finally initialises
 * the VK superapp SDK. The Injector, Locator and LifecycleHandler are created together with the
 * application object. The getters hand out those same instances.
 */
package ru.pelraro;

import android.app.Application;

import com.vk.api.sdk.VKApiConfig;
import com.vk.auth.main.VkClientLibverifyInfo;
import com.vk.superapp.SuperappKit;
import com.vk.superapp.SuperappKitConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.vk.lifecycle.AppLifecycleDispatcher;
import com.vk.stat.Stat;

import ru.pelraro.analytics.AnalyticsProvider;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationLoadState;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.features.registry.FeatureRegistry;
import ru.pelraro.portal.features.CloudFeature;
import ru.pelraro.config.DefaultConfiguration;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.HeaderInfoLoader;
import ru.pelraro.logic.navigation.DeepLinkNavigator;
import ru.pelraro.march.pechkin.Injector;
import ru.pelraro.march.pechkin.InjectorHolder;
import ru.pelraro.portalapp.PortalManager;
import ru.pelraro.routing.Navigator;
import ru.pelraro.setup.AppComponents;
import ru.pelraro.setup.AppInitializer;
import ru.pelraro.setup.ApplicationSetupStep;
import ru.pelraro.setup.ContactsBackupSetup;
import ru.pelraro.setup.DynamicHostsUpdater;
import ru.pelraro.setup.MailAppInitializer;
import ru.pelraro.setup.WorkSchedulerFactory;
import ru.pelraro.ui.bonus.BonusLinkHandler;
import ru.pelraro.util.AppReadyState;
import ru.pelraro.util.LifecycleHandler;
import ru.pelraro.util.analytics.logger.AnalyticsLogger;
import ru.pelraro.util.analytics.logger.DebugLogger;
import ru.pelraro.utils.Locator;

/**
 * The app's start: fills the Locator, builds the DI graph, then runs the initializers and the
 * setup steps.
 */
public class MailApplication extends Application implements InjectorHolder {
    /**
     * Holds the DI graphs; getPechkin exposes it through InjectorHolder.
     */
    private final Injector pechkin = new Injector();
    /**
     * Built in a field initializer, so it exists before onCreate runs; registerServices is what
     * fills it.
     */
    private final Locator locator = new Locator(this);
    private final LifecycleHandler lifecycleHandler = new LifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLifecycleDispatcher.INSTANCE.init(this);
        Stat.INSTANCE.init();
        // Registered before any activity starts, so the handler and its listeners see the first
        // screen.
        registerActivityLifecycleCallbacks(lifecycleHandler);
        // Runs before every later step, because those steps and the ready listener look up
        // services registered here.
        registerServices();
        // The app is ready once its first screen comes up.
        lifecycleHandler.addListener(activity -> locator.locate(AppReadyState.class).setReady());
        // Marks the configuration as loaded right away. registerServices supplied a
        // DefaultConfiguration built in place.
        ConfigurationLoadState.from(this).onLoaded();

        // The graph is initialised before it is added to the Injector, so it is complete when
        // added.
        AppComponents components = new AppComponents();
        components.initialize(this);
        pechkin.addGraph(components);

        // Each initializer gets the application with its Locator and Injector already filled.
        for (AppInitializer initializer : new AppInitializer[]{new MailAppInitializer(), new ContactsBackupSetup()}) {
            initializer.initialize(this);
        }
        // Setup steps run only after all initializers have finished.
        for (ApplicationSetupStep step : new ApplicationSetupStep[]{new DynamicHostsUpdater()}) {
            step.setUp(this);
        }
        // The VK SDK (VK ID sign-in and the superapp) on the app's VK client.
        SuperappKit.init(new SuperappKitConfig.Builder(this)
                .setAuthModelData(getString(com.my.mail.R.string.vk_client_secret), new VkClientLibverifyInfo(false))
                .setApiConfig(new VKApiConfig(getResources().getInteger(com.my.mail.R.integer.vk_client_app_id)))
                .build());
    }

    /**
     * Registers each service under the class it is looked up by. Some instances answer for more
     * than one key. The single DeepLinkNavigator serves both DeepLinkNavigator and Navigator, and
     * PortalManager gets the same provider registered for ConfigurationProvider.
     */
    private void registerServices() {
        Configuration configuration = new DefaultConfiguration();
        // Always returns the one DefaultConfiguration created on the line above.
        ConfigurationProvider configurationProvider = () -> configuration;
        locator.register(ConfigurationProvider.class, configurationProvider);
        locator.register(ConfigurationLoadState.class, new ConfigurationLoadState());
        locator.register(CommonDataManager.class, new CommonDataManager(this));
        DeepLinkNavigator navigator = new DeepLinkNavigator();
        locator.register(DeepLinkNavigator.class, navigator);
        locator.register(Navigator.class, navigator);
        // Routes BonusLinkHandler.PATH to the bonus handler on the navigator registered just
        // above.
        navigator.bindEvents(new String[]{BonusLinkHandler.PATH}, new BonusLinkHandler(this));
        locator.register(PortalManager.class, new PortalManager(configurationProvider));
        locator.register(AnalyticsLogger.class, new DebugLogger());
        // A proxy from AnalyticsProvider. Each of its calls logs through the AnalyticsLogger
        // registered on the line above.
        locator.register(MailAppAnalytics.class, AnalyticsProvider.forClass(MailAppAnalytics.class, this));
        locator.register(AppReadyState.class, new AppReadyState());
        locator.register(ImageLoaderRepository.class, new ImageLoaderRepository());
        locator.register(AvatarUrlCreator.class, new AvatarUrlCreator(this));
        // One worker thread and an unbounded queue, so requests run one at a time, in the order
        // they are submitted, on a thread named "RequestArbiter".
        ThreadPoolExecutor requests = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                runnable -> new Thread(runnable, "RequestArbiter"));
        // Lets the single idle thread end after 10 seconds. The next request then starts a new
        // one.
        requests.allowCoreThreadTimeOut(true);
        locator.register(RequestArbiter.class, new RequestArbiter(requests));
        locator.register(new WorkSchedulerFactory());
        locator.register(HeaderInfoLoader.class, new HeaderInfoLoader());
        locator.register(ImageLoader.class, new ImageLoader());
        // Goes to FeatureRegistry, not to the Locator.
        FeatureRegistry.register(CloudFeature.class, new CloudFeature());
    }

    @Override
    public Injector getPechkin() {
        return pechkin;
    }

    public Locator getLocator() {
        return locator;
    }

    public LifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    public CommonDataManager getDataManager() {
        // Goes through CommonDataManager.from instead of keeping a field of its own.
        return CommonDataManager.from(this);
    }
}
